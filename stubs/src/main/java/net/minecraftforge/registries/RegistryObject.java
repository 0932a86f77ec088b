// Stand-in for Forge's registry object (RegistryObject): a deferred entry, present once its registry is filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.class_2960;

public final class RegistryObject<T> implements Supplier<T> {
	private final class_2960 id;
	private T value;

	RegistryObject(class_2960 id) { this.id = id; }

	void set(T value) { this.value = value; }

	public class_2960 getId() { return id; }

	@Override
	public T get() {
		if (value == null) throw new NullPointerException("Registry object not present: " + id);
		return value;
	}
}
