// Stand-in for the game's piece serialization context (StructurePieceSerializationContext): what saving and loading pieces needs.
package net.minecraft;

public class class_6625 {}
