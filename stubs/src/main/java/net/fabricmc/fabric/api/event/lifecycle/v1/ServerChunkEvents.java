// Stand-in for Fabric API's server chunk events (ServerChunkEvents): a chunk was loaded into a level.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class ServerChunkEvents {
	public static final Event<Load> CHUNK_LOAD = new Event<>(listeners -> (level, chunk) -> {
		for (Load listener : listeners) listener.onChunkLoad(level, chunk);
	});

	@FunctionalInterface
	public interface Load {
		void onChunkLoad(class_3218 level, class_2818 chunk);
	}
}
