// Stand-in for the game's collision context (CollisionContext): who asks for a block's shape.
package net.minecraft;

public interface class_3726 {
	static class_3726 method_16194() { return Empty.INSTANCE; }

	static class_3726 method_16195(class_1297 entity) { return new Entity(entity); }

	enum Empty implements class_3726 { INSTANCE }

	record Entity(class_1297 entity) implements class_3726 {}
}
