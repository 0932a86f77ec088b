// Stand-in for the game's render layer (RenderLayer): extra geometry drawn over an entity after its model, with the parent's model at hand.
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
	private final class_3883<T, M> renderer;

	public class_3887(class_3883<T, M> renderer) { this.renderer = renderer; }

	public M method_17165() { return renderer.getModel(); }

	public abstract void method_4199(class_4587 pose, class_4597 buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float age, float headYaw, float headPitch);
}
