// Stand-in for the game's synched entity data (SynchedEntityData): typed values per accessor with dirty flags.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.jetbrains.annotations.Nullable;

public class class_2945 {
	private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
	private final class_1297 entity;
	private final Map<Integer, class_2946<?>> items = new TreeMap<>();
	private boolean isDirty;

	public class_2945(class_1297 entity) { this.entity = entity; }

	public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> serializer) {
		int id = 0;
		for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
			Integer last = LAST_IDS.get(c);
			if (last != null) {
				id = last + 1;
				break;
			}
		}
		if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
		LAST_IDS.put(owner, id);
		return serializer.createAccessor(id);
	}

	public <T> void method_12784(class_2940<T> accessor, T value) {
		int id = accessor.id();
		if (items.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		items.put(id, new class_2946<>(accessor, value));
	}

	@SuppressWarnings("unchecked")
	private <T> class_2946<T> item(class_2940<T> accessor) {
		class_2946<?> item = items.get(accessor.id());
		if (item == null) throw new IllegalStateException("Data value " + accessor.id() + " is not defined for " + entity.getClass().getSimpleName());
		return (class_2946<T>) item;
	}

	public <T> T method_12789(class_2940<T> accessor) { return item(accessor).value; }

	public <T> void method_12778(class_2940<T> accessor, T value) {
		class_2946<T> item = item(accessor);
		// A change only marks the item dirty; unlike the game, the owning entity is not told
		// through its synced-data callback.
		if (!java.util.Objects.equals(value, item.value)) {
			item.value = value;
			item.dirty = true;
			isDirty = true;
		}
	}

	@Nullable
	public List<class_2946<?>> packDirty() {
		if (!isDirty) return null;
		List<class_2946<?>> dirty = new ArrayList<>();
		for (class_2946<?> item : items.values()) {
			if (item.dirty) {
				item.dirty = false;
				dirty.add(item.copy());
			}
		}
		isDirty = false;
		return dirty;
	}

	public List<class_2946<?>> packAll() {
		List<class_2946<?>> all = new ArrayList<>();
		for (class_2946<?> item : items.values()) all.add(item.copy());
		return all;
	}

	public void assignValues(List<class_2946<?>> values) {
		for (class_2946<?> value : values) assign(value);
	}

	private <T> void assign(class_2946<T> value) {
		class_2946<T> item = item(value.accessor);
		// Values are copied in without the per-value callback to the entity that the game makes.
		item.value = value.accessor.serializer().copyValue(value.value);
	}

	public static class class_2946<T> {
		final class_2940<T> accessor;
		T value;
		boolean dirty;

		class_2946(class_2940<T> accessor, T value) {
			this.accessor = accessor;
			this.value = value;
		}

		class_2946<T> copy() { return new class_2946<>(accessor, accessor.serializer().copyValue(value)); }
	}
}
