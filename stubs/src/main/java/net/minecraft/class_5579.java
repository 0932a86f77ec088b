// Stand-in for the game's entity section manager (PersistentEntitySectionManager): admits entities into a level by UUID.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.server.LoaderHooks;

public class class_5579<T extends class_5568> {
	private final Function<T, UUID> uuidOf;
	private final Consumer<T> onAdded;
	private final Set<UUID> knownUuids = new HashSet<>();

	public class_5579(Function<T, UUID> uuidOf, Consumer<T> onAdded) {
		this.uuidOf = uuidOf;
		this.onAdded = onAdded;
	}

	public boolean method_31818(T entity, boolean worldGenSpawned) {
		// A UUID that is already present is refused silently here, whereas the game also logs a
		// warning.
		if (entity instanceof class_1297 e && LoaderHooks.joinRefused(e) || !knownUuids.add(uuidOf.apply(entity))) return false;
		onAdded.accept(entity);
		return true;
	}

	void forget(T entity) { knownUuids.remove(uuidOf.apply(entity)); }
}
