// Stand-in for the game's item model shaper (ItemModelShaper): the model of each item, item/<name> from the model manager.
package net.minecraft;

public class class_763 {
	private final class_1092 models;

	public class_763(class_1092 models) { this.models = models; }

	public class_1087 method_3308(class_1799 stack) {
		class_2960 item = class_7923.field_41178.method_10221(stack.method_7909());
		return models.getModel(new class_2960(item.method_12836(), "item/" + item.method_12832()));
	}
}
