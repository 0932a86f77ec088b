package net.evrarex.scr.platform;

import com.mojang.authlib.GameProfile;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.evrarex.scr.platform.fabric.SCRPlatformImpl;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Platform hooks. Architectury routes each call to the matching platform
 * implementation.
 */
public final class SCRPlatform {

	private SCRPlatform() {}

	/** Returns the mod's attached data of an entity. **/
	@ExpectPlatform
	public static class_2487 data(class_1297 entity) {
		return SCRPlatformImpl.data(entity);
	}

	/** Creates a fake player. **/
	@ExpectPlatform
	public static class_3222 fakePlayer(class_3218 level, GameProfile profile) {
		return SCRPlatformImpl.fakePlayer(level, profile);
	}
}
