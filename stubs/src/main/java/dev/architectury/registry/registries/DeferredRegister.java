// Stand-in for Architectury's deferred register (DeferredRegister): entries collected by name, put into the game's registry on register() (on Forge only once the mod's event bus is known).
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import dev.architectury.platform.Platform;
import dev.architectury.platform.forge.EventBuses;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class DeferredRegister<T> {
	private final String modId;
	private final class_5321<class_2378<T>> key;
	private final List<Entry<? extends T>> entries = new ArrayList<>();
	private class_2378<T> registry;

	private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
		this.modId = modId;
		this.key = key;
	}

	public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) { return new DeferredRegister<>(modId, key); }

	public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) { return register(new class_2960(modId, name), supplier); }

	public synchronized <R extends T> RegistrySupplier<R> register(class_2960 id, Supplier<? extends R> supplier) {
		Entry<R> entry = new Entry<>(id, supplier, new RegistrySupplier<>(id));
		entries.add(entry);
		if (registry != null) put(entry);
		return entry.holder;
	}

	public synchronized void register() {
		if (registry != null) throw new IllegalStateException("Deferred register " + key + " of " + modId + " is already registered");
		if (Platform.isForge() && EventBuses.getModEventBus(modId).isEmpty()) throw new IllegalStateException("No mod event bus registered for " + modId + " in EventBuses");
		registry = class_7923.lookup(key);
		for (Entry<? extends T> entry : entries) put(entry);
	}

	private <R extends T> void put(Entry<R> entry) {
		R value = entry.supplier.get();
		class_2378.register(registry, entry.id, value);
		entry.holder.set(value);
	}

	private record Entry<R>(class_2960 id, Supplier<? extends R> supplier, RegistrySupplier<R> holder) {}
}
