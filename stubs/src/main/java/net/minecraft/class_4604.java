// Stand-in for the game's view frustum (Frustum): tests boxes against the camera's view volume.
package net.minecraft;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class class_4604 {
	private final FrustumIntersection intersection;
	private double camX, camY, camZ;

	public class_4604(Matrix4f pose, Matrix4f projection) { this.intersection = new FrustumIntersection(new Matrix4f(projection).mul(pose)); }

	public void prepare(double x, double y, double z) {
		camX = x;
		camY = y;
		camZ = z;
	}

	public boolean isVisible(class_238 box) {
		return intersection.testAab((float) (box.field_1323 - camX), (float) (box.minY - camY), (float) (box.field_1321 - camZ),
				(float) (box.field_1320 - camX), (float) (box.field_1325 - camY), (float) (box.field_1324 - camZ));
	}
}
