// Stand-in for the game's structure start (StructureStart): a structure's pieces started at a chunk, placed chunk by chunk.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_3449 {
	private final class_3195 structure;
	private final class_1923 chunkPos;
	private final List<class_3443> pieces;
	private final Set<Long> placed = new HashSet<>();

	public class_3449(class_3195 structure, class_1923 chunkPos, List<class_3443> pieces) {
		this.structure = structure;
		this.chunkPos = chunkPos;
		this.pieces = List.copyOf(pieces);
	}

	public class_3195 getStructure() { return structure; }

	public class_1923 getChunkPos() { return chunkPos; }

	public List<class_3443> method_14963() { return pieces; }

	public boolean method_16657() { return !pieces.isEmpty(); }

	public class_3341 method_14969() {
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
		for (class_3443 piece : pieces) {
			class_3341 b = piece.method_14935();
			minX = Math.min(minX, b.method_35415()); minY = Math.min(minY, b.method_35416()); minZ = Math.min(minZ, b.method_35417());
			maxX = Math.max(maxX, b.method_35418()); maxY = Math.max(maxY, b.method_35419()); maxZ = Math.max(maxZ, b.method_35420());
		}
		if (pieces.isEmpty()) return new class_3341(chunkPos.method_8326(), 0, chunkPos.method_8328(), chunkPos.method_8327(), 0, chunkPos.method_8329());
		return new class_3341(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public void placeInChunk(class_5281 level, class_5138 structures, class_2794 generator, class_5819 random, class_3341 chunkBox, class_1923 chunk) {
		// Each chunk is placed at most once per start here; the game keeps no such record.
		if (!placed.add(chunk.method_8324())) return;
		class_2338 pivot = pieces.get(0).method_14935().method_22874();
		for (class_3443 piece : pieces) {
			class_3341 b = piece.method_14935();
			// Only X and Z are compared, so a piece counts as overlapping whatever its height; the
			// game's intersection test checks Y too.
			boolean overlaps = b.method_35415() <= chunkBox.method_35418() && b.method_35418() >= chunkBox.method_35415() && b.method_35417() <= chunkBox.method_35420() && b.method_35420() >= chunkBox.method_35417();
			if (overlaps) piece.method_14931(level, structures, generator, random, chunkBox, chunk, pivot);
		}
	}

	@Override
	public String toString() { return "StructureStart{" + chunkPos + ", pieces=" + pieces.size() + ", box=" + method_14969() + "}"; }
}
