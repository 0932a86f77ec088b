// Stand-in for the game's criterion deserialization context (DeserializationContext): the advancement whose criteria are being read.
package net.minecraft;

public class class_5257 {
	private final class_2960 advancementId;

	public class_5257(class_2960 advancementId) { this.advancementId = advancementId; }
}
