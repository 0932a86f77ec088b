// Stand-in for the game's entity model (EntityModel): poses its parts for an entity and draws them with a render type made from a texture.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<T extends class_1297> {
	private final Function<class_2960, class_1921> renderType;
	public boolean field_3449;

	protected class_583() { this(class_1921::method_23578); }

	protected class_583(Function<class_2960, class_1921> renderType) { this.renderType = renderType; }

	public final class_1921 renderTypeFor(class_2960 texture) { return renderType.apply(texture); }

	public abstract void method_2819(T entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch);

	public abstract void method_2828(class_4587 pose, class_4588 consumer, int light, int overlay, float r, float g, float b, float a);
}
