// Stand-in for the game's fog renderer (FogRenderer): sets the fog planes for the view distance and the fog and clear colour from the time of day.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.ClientLoaderHooks;

public class class_758 {
	private static float field_4034, field_4033, field_4032;

	/**
	 * The camera is ignored here, so fog does not change in water, lava or blindness as it does in
	 * the game.
	 */
	public static void method_3211(class_4184 camera, class_4596 mode, float farPlane, boolean thickFog, float partialTick) {
		float start, end;
		if (mode == class_4596.SKY) {
			start = 0.0F;
			end = farPlane;
		} else if (thickFog) {
			start = farPlane * 0.05F;
			end = Math.min(farPlane, 192.0F) * 0.5F;
		} else {
			start = farPlane - class_3532.method_15363(farPlane / 10.0F, 4.0F, 64.0F);
			end = farPlane;
		}
		float[] planes = ClientLoaderHooks.fogPlanes(mode, start, end);
		RenderSystem.setShaderFogStart(planes[0]);
		RenderSystem.setShaderFogEnd(planes[1]);
	}

	/**
	 * Biome and weather are ignored here, though the game mixes them into the colour.
	 */
	public static void method_3210(class_4184 camera, float partialTick, class_638 level, int renderDistance, float darkenAmount) {
		float angle = (Math.floorMod(level.method_8532(), 24000L) / 24000.0F - 0.25F) * (float) Math.PI * 2.0F;
		float light = class_3532.method_15363(class_3532.method_15362(angle) * 2.0F + 0.5F, 0.0F, 1.0F) * 0.94F + 0.06F;
		float dark = 1.0F - darkenAmount;
		field_4034 = 0.753F * light * dark;
		field_4033 = 0.847F * light * dark;
		field_4032 = 1.0F * light * dark;
		float[] rgb = ClientLoaderHooks.fogColor(field_4034, field_4033, field_4032);
		field_4034 = rgb[0];
		field_4033 = rgb[1];
		field_4032 = rgb[2];
		RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0F);
	}

	public static void applyFogColor() { RenderSystem.setShaderFogColor(field_4034, field_4033, field_4032); }

	public enum class_4596 {
		SKY, field_20946
	}
}
