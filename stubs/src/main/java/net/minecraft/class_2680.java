// Stand-in for the game's block state (BlockState): a block with one value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Comparable<?>> values;

	class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	public class_2248 method_26204() { return block; }

	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
		if (!property.getValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
		Map<class_2769<?>, Comparable<?>> next = new LinkedHashMap<>(values);
		next.put(property, value);
		return block.field_10647.find(next);
	}

	public boolean method_27852(class_2248 other) { return block == other; }

	public boolean method_26164(class_6862<class_2248> tag) {
		if (block.tags.contains(tag.comp_327())) return true;
		return class_7923.BLOCKS.getResourceKey(block).isPresent() && class_7923.BLOCKS.holderOf(block).isIn(tag);
	}

	public boolean method_26215() { return block.properties.air; }

	public boolean method_45474() { return block.properties.replaceable; }

	public class_3610 method_26227() { return block.properties.fluid.state(); }

	public class_3620 method_26205(class_1922 level, class_2338 pos) { return block.properties.mapColor; }

	public boolean method_26184(class_1922 level, class_2338 pos) { return block.canSurvive(this, level, pos); }

	public class_265 method_26220(class_1922 level, class_2338 pos) { return block.collisionShape(this, level, pos, class_3726.empty()); }

	public boolean method_26206(class_1922 level, class_2338 pos, class_2350 side) {
		// A face counts as sturdy here only if one collision box covers it whole; the game tests
		// the support shape, where several boxes together may fill the face.
		for (class_238 box : method_26220(level, pos).method_1090()) {
			boolean full = switch (side.getStepX() != 0 ? 0 : side.getStepY() != 0 ? 1 : 2) {
				case 0 -> box.minY <= 0 && box.field_1325 >= 1 && box.field_1321 <= 0 && box.field_1324 >= 1 && (side.getStepX() > 0 ? box.field_1320 >= 1 : box.field_1323 <= 0);
				case 1 -> box.field_1323 <= 0 && box.field_1320 >= 1 && box.field_1321 <= 0 && box.field_1324 >= 1 && (side.getStepY() > 0 ? box.field_1325 >= 1 : box.minY <= 0);
				default -> box.field_1323 <= 0 && box.field_1320 >= 1 && box.minY <= 0 && box.field_1325 >= 1 && (side.getStepZ() > 0 ? box.field_1324 >= 1 : box.field_1321 <= 0);
			};
			if (full) return true;
		}
		return false;
	}

	@Override
	public String toString() {
		String name = String.valueOf(class_2246.idOf(block));
		if (values.isEmpty()) return "Block{" + name + "}";
		return "Block{" + name + "}" + values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]"));
	}
}
