// Stand-in for Forge's deferred register (DeferredRegister): entries collected by name, put into their registry when the mod bus it is attached to gets the registration event.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraftforge.eventbus.api.IEventBus;

public final class DeferredRegister<T> {
	private final class_5321<class_2378<T>> key;
	private final String modId;
	private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private boolean attached;

	private DeferredRegister(class_5321<class_2378<T>> key, String modId) {
		this.key = key;
		this.modId = modId;
	}

	public static <T> DeferredRegister<T> create(class_5321<class_2378<T>> key, String modId) { return new DeferredRegister<>(key, modId); }

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
		// Forge refuses new entries only once the registration event has fired, but this stub
		// refuses them as soon as the register is attached to a bus.
		if (attached) throw new IllegalStateException("Cannot register " + name + " after the deferred register of " + modId + " is attached to a bus");
		RegistryObject<I> object = new RegistryObject<>(new class_2960(modId, name));
		entries.put(object, supplier);
		return object;
	}

	public void register(IEventBus bus) {
		if (attached) throw new IllegalStateException("Deferred register " + key.method_29177() + " of " + modId + " is already attached");
		attached = true;
		bus.addListener((RegisterEvent event) -> {
			class_2378<T> registry = class_7923.lookup(key);
			entries.forEach((object, supplier) -> fill(registry, object, supplier));
		});
	}

	@SuppressWarnings("unchecked")
	private static <T, I extends T> void fill(class_2378<T> registry, RegistryObject<I> object, Supplier<? extends T> supplier) {
		object.set((I) class_2378.register(registry, object.getId(), supplier.get()));
	}
}
