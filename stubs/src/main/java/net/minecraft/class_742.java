// Stand-in for the game's client-side player (AbstractClientPlayer): a player seen by the client, with the game mode the client knows and a skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
	public class_1934 gameMode = class_1934.SURVIVAL;

	protected class_742(class_638 level, GameProfile profile) {
		super(level, new class_2338(0, 64, 0), 0.0F, profile);
	}

	@Override
	public boolean method_7325() { return gameMode == class_1934.field_9219; }

	@Override
	public boolean method_7337() { return gameMode == class_1934.CREATIVE; }

	public class_2960 method_3117() { return class_1068.method_4648(method_5667()); }

	public String method_3121() { return class_1068.method_4647(method_5667()); }
}
