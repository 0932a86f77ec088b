// Stand-in for JC's stand type: a registered kind of stand, with the entity type it summons and its stand data.
package net.arna.jcraft.api.stand;

import java.util.function.Supplier;
import net.arna.jcraft.api.IAttackerType;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

public final class StandType implements IAttackerType {
	private final class_2960 id;
	private final Supplier<? extends class_1299<? extends StandEntity<?, ?>>> entityType;
	private StandData data;

	private StandType(class_2960 id, Supplier<? extends class_1299<? extends StandEntity<?, ?>>> entityType, StandData data) {
		this.id = id;
		this.entityType = entityType;
		this.data = data;
	}

	public static StandType of(class_2960 id, Supplier<? extends class_1299<? extends StandEntity<?, ?>>> entityType) {
		return new StandType(id, entityType, null);
	}

	public static StandType of(class_2960 id, Supplier<? extends class_1299<? extends StandEntity<?, ?>>> entityType, StandData data) {
		return new StandType(id, entityType, data);
	}

	@Override
	public class_2960 getId() { return id; }

	@Override
	public String kind() { return "stand"; }

	public synchronized StandData getData() {
		if (data == null) data = StandData.load(id);
		return data;
	}

	public class_1299<? extends StandEntity<?, ?>> getEntityType() { return entityType == null ? null : entityType.get(); }

	public StandEntity<?, ?> createEntity(class_1937 level) {
		class_1299<? extends StandEntity<?, ?>> type = getEntityType();
		return type == null ? null : type.method_5883(level);
	}

	@Override
	public String toString() { return id.toString(); }
}
