// Stand-in for the game's level accessor (LevelAccessor): a block getter that can be written to and spawned into.
package net.minecraft;

public interface class_1936 extends class_1922 {
	boolean method_8608();

	boolean method_8652(class_2338 pos, class_2680 state, int flags);

	boolean method_8649(class_1297 entity);

	class_5819 method_8409();

	int method_8624(class_2902.class_2903 type, int x, int z);

	default class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
		return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
	}
}
