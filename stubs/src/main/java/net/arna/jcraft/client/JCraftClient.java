// Stand-in for the JC mod's client start (its client entrypoint): its key mappings.
package net.arna.jcraft.client;

import net.minecraft.class_304;
import org.lwjgl.glfw.GLFW;

public final class JCraftClient {
	private static boolean initialized;

	public static synchronized void init() {
		if (initialized) return;
		initialized = true;
		new class_304("key.jcraft.special2", GLFW.GLFW_KEY_X, "category.jcraft");
	}
}
