// Stand-in for the game's player list entry (PlayerInfo): a joined player's profile, skin and arm model.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
	private final GameProfile profile;

	public class_640(GameProfile profile) { this.profile = profile; }

	public class_2960 method_2968() { return class_1068.method_4648(profile.getId()); }

	public String method_2977() { return class_1068.method_4647(profile.getId()); }
}
