// Stand-in for the game's server level accessor (ServerLevelAccessor): a level accessor that reaches its server level.
package net.minecraft;

public interface class_5425 extends class_1936 {
	class_3218 method_8410();
}
