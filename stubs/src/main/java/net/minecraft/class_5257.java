// Stand-in for the game's criterion deserialization context (DeserializationContext).
package net.minecraft;

public class class_5257 {}
