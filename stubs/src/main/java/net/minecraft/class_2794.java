// Stand-in for the game's chunk generator (ChunkGenerator): a flat description of the terrain's heights (or the blocks placed in a column), starting structures and finding the nearest started one.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.Optional;

public class class_2794 {
	private final int surfaceY;
	private final int seaLevel;

	public class_2794(int surfaceY, int seaLevel) {
		this.surfaceY = surfaceY;
		this.seaLevel = seaLevel;
	}

	public int method_16398() { return seaLevel; }

	public int method_20402(int x, int z, class_2902.class_2903 type, class_5539 level, class_7138 random) {
		// The height comes from placed blocks or else from a fixed surface clamped into the
		// level's range; the game derives it from terrain noise.
		if (level instanceof class_1937 world && world.placedHeight(class_2902.class_2903.field_13194, x, z) > world.method_31607()) return world.placedHeight(type, x, z);
		return Math.max(level.method_31607(), Math.min(surfaceY, level.method_31600() - 1));
	}

	public class_3449 generateStructure(class_3218 level, class_3195 structure, class_1923 chunk) {
		class_3195.class_7149 context = new class_3195.class_7149(this, new class_7138(), level.method_14183(), chunk, level);
		Optional<class_3195.class_7150> stub = structure.method_38676(context);
		if (stub.isEmpty()) return null;
		class_6626 builder = new class_6626();
		stub.get().generate(builder);
		class_3449 start = new class_3449(structure, chunk, builder.pieces());
		if (!start.method_16657()) return null;
		level.method_27056().addStart(start);
		return start;
	}

	/**
	 * Only starts already added to the level are found, and skipKnown is ignored; the game also
	 * locates structures not yet generated.
	 */
	public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 level, class_6885<class_3195> structures, class_2338 pos, int radius, boolean skipKnown) {
		class_1923 center = new class_1923(pos);
		Pair<class_2338, class_6880<class_3195>> best = null;
		double bestDistance = Double.MAX_VALUE;
		for (class_6880<class_3195> holder : structures) {
			for (class_3449 start : level.method_27056().starts()) {
				if (start.getStructure() != holder.comp_349()) continue;
				class_1923 at = start.getChunkPos();
				if (Math.max(Math.abs(at.field_9181 - center.field_9181), Math.abs(at.field_9180 - center.field_9180)) > radius) continue;
				class_2338 found = new class_2338(at.method_33940(), 0, at.method_33942());
				double dx = found.method_10263() - pos.method_10263(), dz = found.method_10260() - pos.method_10260();
				double d = dx * dx + dz * dz;
				if (d < bestDistance) {
					bestDistance = d;
					best = Pair.of(found, holder);
				}
			}
		}
		return best;
	}
}
