// Stand-in for the game's remote player (RemotePlayer): another player as the client sees him.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_742 {
	public class_745(class_638 level, GameProfile profile) { super(level, profile); }
}
