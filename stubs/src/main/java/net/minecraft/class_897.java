// Stand-in for the game's entity renderer (EntityRenderer): culls by the frustum, has a shadow radius and records each entity it draws.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
	protected final class_898 dispatcher;
	protected float field_4673;

	protected class_897(class_5617.class_5618 context) { this.dispatcher = context.getDispatcher(); }

	public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
		return frustum.isVisible(entity.method_5829().method_1014(0.5));
	}

	public void method_3936(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
		dispatcher.record(entity, method_3931(entity));
	}

	public abstract class_2960 method_3931(T entity);
}
