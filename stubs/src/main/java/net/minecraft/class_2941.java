// Stand-in for the game's entity data serializer (EntityDataSerializer): copies values of one type.
package net.minecraft;

public interface class_2941<T> {
	T method_12714(T value);

	default class_2940<T> method_12717(int id) { return new class_2940<>(id, this); }
}
