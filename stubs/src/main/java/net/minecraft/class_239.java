// Stand-in for the game's hit result (HitResult): where a ray stopped and what it hit.
package net.minecraft;

public abstract class class_239 {
	protected final class_243 location;

	protected class_239(class_243 location) { this.location = location; }

	public class_243 method_17784() { return location; }

	public abstract class_240 method_17783();

	public enum class_240 {
		field_1333, BLOCK, ENTITY
	}
}
