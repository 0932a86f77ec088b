// Stand-in for Fabric API's HUD callback (HudRenderCallback): after the game paints its HUD each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

@FunctionalInterface
public interface HudRenderCallback {
	Event<HudRenderCallback> EVENT = new Event<>(listeners -> (g, partialTick) -> {
		for (HudRenderCallback listener : listeners) listener.onHudRender(g, partialTick);
	});

	void onHudRender(class_332 g, float partialTick);
}
