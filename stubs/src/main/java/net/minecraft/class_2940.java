// Stand-in for the game's entity data accessor (EntityDataAccessor): an id and a serializer.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> serializer) {}
