// Stand-in for the game's player list entry (PlayerInfo): a joined player's profile, skin and arm model.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
	private final GameProfile profile;

	public class_640(GameProfile profile) { this.profile = profile; }

	public class_2960 method_2968() { return new class_2960("minecraft", "skins/" + profile.getId()); }

	public String method_2977() { return "default"; }
}
