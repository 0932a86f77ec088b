// Stand-in for the game's part pose (PartPose): a model part's offset and rotation.
package net.minecraft;

public record class_5603(float x, float y, float z, float xRot, float yRot, float zRot) {
	public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);

	public static class_5603 offset(float x, float y, float z) { return new class_5603(x, y, z, 0, 0, 0); }
}
