// Stand-in for the game's render state (RenderSystem): fog planes, clear colour, blending, shader colour, the bound shader and textures, kept as plain state.
package com.mojang.blaze3d.systems;

import java.awt.Rectangle;
import java.util.function.Supplier;
import net.minecraft.class_5944;

public final class RenderSystem {
	private static float fogStart, fogEnd = 1.0F;
	private static final float[] clearColor = new float[4], fogColor = new float[3];
	private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
	private static boolean blend;
	private static Supplier<class_5944> shader;
	private static final int[] textures = new int[12];
	private static Rectangle scissor;

	public static float getShaderFogStart() { return fogStart; }

	public static float getShaderFogEnd() { return fogEnd; }

	public static void setShaderFogStart(float start) { fogStart = start; }

	public static void setShaderFogEnd(float end) { fogEnd = end; }

	public static void setShaderFogColor(float r, float g, float b) {
		fogColor[0] = r;
		fogColor[1] = g;
		fogColor[2] = b;
	}

	public static float[] getShaderFogColor() { return fogColor.clone(); }

	public static void clearColor(float r, float g, float b, float a) {
		clearColor[0] = r;
		clearColor[1] = g;
		clearColor[2] = b;
		clearColor[3] = a;
	}

	public static float[] getClearColor() { return clearColor.clone(); }

	public static void setShaderColor(float r, float g, float b, float a) {
		shaderColor[0] = r;
		shaderColor[1] = g;
		shaderColor[2] = b;
		shaderColor[3] = a;
	}

	public static float[] getShaderColor() { return shaderColor.clone(); }

	public static void enableBlend() { blend = true; }

	public static void disableBlend() { blend = false; }

	/**
	 * Empty in this stub. The game's RenderSystem sets the usual source-alpha,
	 * one-minus-source-alpha blend function here.
	 */
	public static void defaultBlendFunc() {}

	public static boolean blending() { return blend; }

	public static void setShader(Supplier<class_5944> supplier) { shader = supplier; }

	public static class_5944 getShader() { return shader == null ? null : shader.get(); }

	public static void setShaderTexture(int slot, int id) { textures[slot] = id; }

	public static int getShaderTexture(int slot) { return textures[slot]; }

	/**
	 * The game's RenderSystem applies the scissor box through OpenGL, while this stub only stores
	 * the rectangle for scissor() to return.
	 */
	public static void enableScissor(int x, int y, int width, int height) { scissor = new Rectangle(x, y, width, height); }

	public static void disableScissor() { scissor = null; }

	public static Rectangle scissor() { return scissor; }
}
