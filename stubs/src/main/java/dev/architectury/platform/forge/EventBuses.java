// Stand-in for Architectury's Forge bus registry (EventBuses): each mod's event bus by mod id, which Architectury's registrations on Forge look up.
package dev.architectury.platform.forge;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBuses {
	private static final Map<String, IEventBus> BUSES = new ConcurrentHashMap<>();

	public static void registerModEventBus(String modId, IEventBus bus) {
		if (BUSES.putIfAbsent(modId, bus) != null) throw new IllegalStateException("Duplicate event bus for mod " + modId);
	}

	public static Optional<IEventBus> getModEventBus(String modId) { return Optional.ofNullable(BUSES.get(modId)); }
}
