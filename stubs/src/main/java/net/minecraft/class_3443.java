// Stand-in for the game's structure piece (StructurePiece): a boxed part of a structure, placed into a level chunk by chunk and saved as NBT.
package net.minecraft;

public abstract class class_3443 {
	protected class_3341 boundingBox;

	protected class_3443(class_3773 type, int genDepth, class_3341 box) { this.boundingBox = box; }

	protected class_3443(class_3773 type, class_2487 tag) {
		this(type, tag.method_10550("GD"), readBox(tag.method_10561("BB")));
	}

	private static class_3341 readBox(int[] box) {
		return box.length == 6 ? new class_3341(box[0], box[1], box[2], box[3], box[4], box[5]) : new class_3341(0, 0, 0, 0, 0, 0);
	}

	public class_3341 method_14935() { return boundingBox; }

	protected abstract void method_14943(class_6625 context, class_2487 tag);

	public abstract void method_14931(class_5281 level, class_5138 structures, class_2794 generator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
