// Stand-in for Fabric API's screen events (ScreenEvents): after a screen is initialised, and after each screen renders (per screen, reset on each init).
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
	public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, width, height) -> {
		for (AfterInit listener : listeners) listener.afterInit(client, screen, width, height);
	});
	private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = Collections.synchronizedMap(new WeakHashMap<>());

	/**
	 * A null screen gets an event here, since WeakHashMap accepts null keys; Fabric API throws a
	 * NullPointerException instead.
	 */
	public static Event<AfterRender> afterRender(class_437 screen) { return AFTER_RENDER.computeIfAbsent(screen, s -> newAfterRender()); }

	public static void reset(class_437 screen) { AFTER_RENDER.put(screen, newAfterRender()); }

	private static Event<AfterRender> newAfterRender() {
		return new Event<>(listeners -> (screen, g, mouseX, mouseY, tickDelta) -> {
			for (AfterRender listener : listeners) listener.afterRender(screen, g, mouseX, mouseY, tickDelta);
		});
	}

	@FunctionalInterface
	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	@FunctionalInterface
	public interface AfterRender {
		void afterRender(class_437 screen, class_332 g, int mouseX, int mouseY, float tickDelta);
	}
}
