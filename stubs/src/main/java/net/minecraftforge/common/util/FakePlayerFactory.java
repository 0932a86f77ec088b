// Stand-in for Forge's fake player factory (FakePlayerFactory): one server player with no client per level and profile.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class FakePlayerFactory {
	private static final Map<class_3218, Map<GameProfile, class_3222>> PLAYERS = new WeakHashMap<>();

	public static synchronized class_3222 get(class_3218 level, GameProfile profile) {
		return PLAYERS.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(profile, p -> new class_3222(level.method_8503(), level, p));
	}
}
