/*
 * Gives the Fabric bodies of the platform hooks. data casts the entity to SCRData, which throws if
 * the entity does not implement it, and returns its attached tag; fakePlayer delegates to Fabric's
 * FakePlayer.get.
 */
package net.evrarex.scr.platform.fabric;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.evrarex.scr.fabric.SCRData;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Platform features for Fabric. */
public final class SCRPlatformImpl {

	private SCRPlatformImpl() {}

	public static class_2487 data(class_1297 entity) {
		return ((SCRData) entity).jcraft_scr$data();
	}

	public static class_3222 fakePlayer(class_3218 level, GameProfile profile) {
		return FakePlayer.get(level, profile);
	}
}
