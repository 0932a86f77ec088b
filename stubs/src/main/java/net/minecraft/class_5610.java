// Stand-in for the game's part definition (PartDefinition): a model part's boxes, pose and named children, before baking.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
	private final List<class_5606.Box> boxes;
	private final class_5603 pose;
	private final Map<String, class_5610> children = new LinkedHashMap<>();

	class_5610(List<class_5606.Box> boxes, class_5603 pose) {
		this.boxes = boxes;
		this.pose = pose;
	}

	public class_5610 method_32117(String name, class_5606 cubes, class_5603 pose) {
		class_5610 child = new class_5610(List.copyOf(cubes.boxes), pose);
		// Reusing a name drops the old part's children here, while the game carries them over to
		// the replacement.
		children.put(name, child);
		return child;
	}

	class_630 bake(int texWidth, int texHeight) {
		Map<String, class_630> baked = new LinkedHashMap<>();
		children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
		class_630 part = new class_630(boxes.stream().map(b -> new class_630.Cube(b, texWidth, texHeight)).toList(), baked);
		part.setPose(pose);
		return part;
	}
}
