// Stand-in for the game's structure place settings (StructurePlaceSettings): which blocks are skipped and where placement is clipped.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3492 {
	private final List<class_3793> processors = new ArrayList<>();
	private class_3341 boundingBox;

	public class_3492 method_16184(class_3793 processor) {
		processors.add(processor);
		return this;
	}

	public class_3492 method_35476(boolean knownShape) { return this; }

	public class_3492 setBoundingBox(class_3341 box) {
		this.boundingBox = box;
		return this;
	}

	public class_3341 getBoundingBox() { return boundingBox; }

	boolean ignores(class_2680 state) {
		for (class_3793 processor : processors) if (processor.ignores(state)) return true;
		return false;
	}
}
