// Stand-in for the game's entity data serializer (EntityDataSerializer): copies values of one type.
package net.minecraft;

public interface class_2941<T> {
	T copyValue(T value);

	default class_2940<T> createAccessor(int id) { return new class_2940<>(id, this); }
}
