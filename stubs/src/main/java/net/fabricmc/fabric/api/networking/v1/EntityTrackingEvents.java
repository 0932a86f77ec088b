// Stand-in for Fabric API's tracking events (EntityTrackingEvents): a player starts seeing an entity.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

public final class EntityTrackingEvents {
	public static final Event<StartTracking> START_TRACKING = new Event<>(listeners -> (trackedEntity, player) -> {
		for (StartTracking listener : listeners) listener.onStartTracking(trackedEntity, player);
	});

	@FunctionalInterface
	public interface StartTracking {
		void onStartTracking(class_1297 trackedEntity, class_3222 player);
	}
}
