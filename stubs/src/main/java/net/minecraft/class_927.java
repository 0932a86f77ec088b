// Stand-in for the game's mob renderer (MobRenderer): a living entity renderer for mobs, with the mob's own frustum check.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
	public class_927(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }

	@Override
	public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) { return method_4068(entity, frustum, x, y, z); }

	public boolean method_4068(T entity, class_4604 frustum, double x, double y, double z) { return super.method_3933(entity, frustum, x, y, z); }
}
