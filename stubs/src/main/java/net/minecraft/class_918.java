// Stand-in for the game's item renderer (ItemRenderer): picks a stack's model for its holder, draws it as a textured quad and records each draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_918 {
	private final class_1092 models;
	private final class_763 itemModelShaper;
	private final List<String> drawn = new ArrayList<>();
	private class_1087 lastModel;

	public class_918(class_1092 models) {
		this.models = models;
		this.itemModelShaper = new class_763(models);
	}

	public class_763 method_4012() { return itemModelShaper; }

	public class_1087 modelFor(class_1799 stack, class_638 level, class_1309 holder) { return models.resolve(itemModelShaper.method_3308(stack), stack, level, holder); }

	public void method_23179(class_1799 stack, class_811 context, boolean leftHand, class_4587 pose, class_4597 buffers, int light, int overlay, class_1087 model) {
		if (stack.method_7960()) return;
		lastModel = model;
		drawn.add(class_7923.field_41178.method_10221(stack.method_7909()) + " " + context + " " + model.id());
		class_2960 texture = model.texture();
		if (texture == null) return;
		class_4588 consumer = buffers.getBuffer(class_1921.method_23580(texture));
		org.joml.Matrix4f m = pose.method_23760().method_23761();
		// One flat quad with the model's whole texture is drawn with no display transform, while
		// the game applies the transform for the context and draws the model's baked quads.
		float[][] corners = {{-0.5F, -0.5F, 0, 1}, {0.5F, -0.5F, 1, 1}, {0.5F, 0.5F, 1, 0}, {-0.5F, 0.5F, 0, 0}};
		for (float[] c : corners) consumer.method_22918(m, c[0], c[1], 0).method_1336(255, 255, 255, 255).method_22913(c[2], c[3]).method_22922(overlay).method_22916(light).method_23763(pose.method_23760().method_23762(), 0, 0, 1).method_1344();
	}

	public class_1087 lastModel() { return lastModel; }

	public List<String> drawn() { return drawn; }
}
