// Stand-in for the game's cube deformation (CubeDeformation): how much a model box grows on each axis.
package net.minecraft;

public class class_5605 {
	public static final class_5605 field_27715 = new class_5605(0.0F);
	final float growX, growY, growZ;

	public class_5605(float grow) { this(grow, grow, grow); }

	public class_5605(float x, float y, float z) {
		this.growX = x;
		this.growY = y;
		this.growZ = z;
	}
}
