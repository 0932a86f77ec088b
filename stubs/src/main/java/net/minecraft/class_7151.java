// Stand-in for the game's structure type (StructureType): the codec that reads one kind of structure.
package net.minecraft;

import com.mojang.serialization.Codec;

@FunctionalInterface
public interface class_7151<S extends class_3195> {
	Codec<S> codec();
}
