// Stand-in for the game's renderable (Renderable): something painted on a screen each frame.
package net.minecraft;

public interface class_4068 {
	void method_25394(class_332 g, int mouseX, int mouseY, float partialTick);
}
