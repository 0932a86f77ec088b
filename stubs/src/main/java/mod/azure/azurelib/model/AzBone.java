// Stand-in for AzureLib's bone (AzBone): a named part of a baked model with pivot, rotation, offset, visibility, cubes and child bones; it can track where it is in the world.
package mod.azure.azurelib.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class AzBone {
	private static final int[][] FACES = {{0, 1, 5, 4, 0, -1, 0}, {2, 6, 7, 3, 0, 1, 0}, {0, 2, 3, 1, 0, 0, -1}, {4, 5, 7, 6, 0, 0, 1}, {0, 4, 6, 2, -1, 0, 0}, {1, 3, 7, 5, 1, 0, 0}};
	private final String name;
	private final float[] initial;
	private final List<float[]> cubes;
	final List<AzBone> children = new ArrayList<>();
	float pivotX, pivotY, pivotZ, rotX, rotY, rotZ, posX, posY, posZ;
	private boolean hidden, trackingMatrices;
	private final Vector3d worldPosition = new Vector3d();

	AzBone(String name, float[] pivotAndRotation, List<float[]> cubes) {
		this.name = name;
		this.initial = pivotAndRotation;
		this.cubes = cubes;
		reset();
	}

	void reset() {
		pivotX = initial[0];
		pivotY = initial[1];
		pivotZ = initial[2];
		rotX = initial[3];
		rotY = initial[4];
		rotZ = initial[5];
		posX = posY = posZ = 0;
		hidden = false;
	}

	public String getName() { return name; }

	public List<AzBone> getChildBones() { return children; }

	public float getRotX() { return rotX; }

	public float getRotY() { return rotY; }

	public float getRotZ() { return rotZ; }

	public void setRotX(float rotX) { this.rotX = rotX; }

	public void setRotY(float rotY) { this.rotY = rotY; }

	public float getPosY() { return posY; }

	public void setPosY(float posY) { this.posY = posY; }

	public void setPivotY(float pivotY) { this.pivotY = pivotY; }

	public boolean isHidden() { return hidden; }

	public void setHidden(boolean hidden) { this.hidden = hidden; }

	public boolean isTrackingMatrices() { return trackingMatrices; }

	public void setTrackingMatrices(boolean trackingMatrices) { this.trackingMatrices = trackingMatrices; }

	public Vector3d getWorldPosition() { return worldPosition; }

	public void transform(class_4587 pose) {
		pose.method_46416((pivotX + posX) / 16.0F, (pivotY + posY) / 16.0F, (pivotZ + posZ) / 16.0F);
		if (rotX != 0.0F || rotY != 0.0F || rotZ != 0.0F) pose.method_22907(new Quaternionf().rotationZYX(rotZ, rotY, rotX));
		pose.method_46416(-pivotX / 16.0F, -pivotY / 16.0F, -pivotZ / 16.0F);
	}

	public void translateToPivot(class_4587 pose) { pose.method_46416(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F); }

	public void trackWorldPosition(Matrix4f modelToWorld) {
		Vector4f p = modelToWorld.transform(new Vector4f(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F, 1.0F));
		worldPosition.set(p.x(), p.y(), p.z());
	}

	public void renderCubes(class_4587 pose, class_4588 consumer, int light, int overlay, float r, float g, float b, float a) {
		Matrix4f matrix = pose.method_23760().method_23761();
		Matrix3f normals = pose.method_23760().method_23762();
		for (float[] c : cubes) {
			for (int[] face : FACES) {
				Vector3f n = normals.transform(new Vector3f(face[4], face[5], face[6]));
				for (int i = 0; i < 4; i++) {
					int corner = face[i];
					Vector4f p = matrix.transform(new Vector4f(c[(corner & 1) * 3] / 16.0F, c[1 + (corner >> 1 & 1) * 3] / 16.0F, c[2 + (corner >> 2 & 1) * 3] / 16.0F, 1.0F));
					consumer.vertex(p.x(), p.y(), p.z()).method_22915(r, g, b, a).method_22913(i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0).method_22922(overlay).method_22916(light).normal(n.x(), n.y(), n.z()).method_1344();
				}
			}
		}
	}
}
