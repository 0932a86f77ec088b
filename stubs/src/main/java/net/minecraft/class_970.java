// Stand-in for the game's armour layer (HumanoidArmorLayer): draws each worn armour piece with the inner (legs) or outer armour model.
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
	private final A inner, outer;

	public class_970(class_3883<T, M> parent, A inner, A outer, class_1092 models) {
		super(parent);
		this.inner = inner;
		this.outer = outer;
	}

	@Override
	public void method_4199(class_4587 pose, class_4597 buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float age, float headYaw, float headPitch) {
		for (class_1304 slot : new class_1304[] {class_1304.HEAD, class_1304.CHEST, class_1304.LEGS, class_1304.FEET}) {
			// Any non-empty stack is drawn here, while the game skips items that are not armour
			// for the slot and adds dye colour, trims and glint.
			class_1799 stack = entity.method_6118(slot);
			if (stack.method_7960()) continue;
			A model = slot == class_1304.LEGS ? inner : outer;
			model.method_17087(entity, limbSwing, limbSwingAmount, age, headYaw, headPitch);
			class_2960 item = class_7923.field_41178.method_10221(stack.method_7909());
			class_2960 texture = new class_2960(item.method_12836(), "textures/models/armor/" + item.method_12832() + (model == inner ? "_layer_2.png" : "_layer_1.png"));
			model.method_2828(pose, buffers.getBuffer(class_1921.method_25448(texture)), light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
}
