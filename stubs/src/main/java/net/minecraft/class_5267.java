// Stand-in for the game's criterion serialization context (SerializationContext): what writing a criterion's conditions needs.
package net.minecraft;

public class class_5267 {
}
