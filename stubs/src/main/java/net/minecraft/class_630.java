// Stand-in for the game's model part (ModelPart): baked boxes with a pose and named children, drawn into a vertex consumer.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class class_630 {
	/**
	 * The pose fields and visible are package-private here; the game's model part exposes them as
	 * public fields.
	 */
	float x, y, z, xRot, yRot, zRot;
	boolean visible = true;
	private final List<Cube> cubes;
	private final Map<String, class_630> children;

	/**
	 * The game's model part constructor is public; here only this package can build parts.
	 */
	class_630(List<Cube> cubes, Map<String, class_630> children) {
		this.cubes = cubes;
		this.children = children;
	}

	void setPose(class_5603 pose) {
		x = pose.x();
		y = pose.y();
		z = pose.z();
		xRot = pose.xRot();
		yRot = pose.yRot();
		zRot = pose.zRot();
	}

	public class_630 method_32086(String name) {
		class_630 child = children.get(name);
		if (child == null) throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	public void method_17138(class_630 other) {
		x = other.x;
		y = other.y;
		z = other.z;
		xRot = other.xRot;
		yRot = other.yRot;
		zRot = other.zRot;
	}

	public void method_22698(class_4587 pose, class_4588 consumer, int light, int overlay) { method_22699(pose, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F); }

	public void method_22699(class_4587 pose, class_4588 consumer, int light, int overlay, float r, float g, float b, float a) {
		if (!visible || cubes.isEmpty() && children.isEmpty()) return;
		pose.method_22903();
		pose.method_46416(x / 16.0F, y / 16.0F, z / 16.0F);
		if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) pose.method_22907(new Quaternionf().rotationZYX(zRot, yRot, xRot));
		Matrix4f matrix = pose.method_23760().method_23761();
		Matrix3f normals = pose.method_23760().method_23762();
		for (Cube cube : cubes) {
			for (float[][] face : cube.faces) {
				Vector3f n = normals.transform(new Vector3f(face[4][0], face[4][1], face[4][2]));
				for (int i = 0; i < 4; i++) {
					Vector4f p = matrix.transform(new Vector4f(face[i][0] / 16.0F, face[i][1] / 16.0F, face[i][2] / 16.0F, 1.0F));
					consumer.vertex(p.x(), p.y(), p.z()).method_22915(r, g, b, a).method_22913(face[i][3], face[i][4]).method_22922(overlay).method_22916(light).normal(n.x(), n.y(), n.z()).method_1344();
				}
			}
		}
		for (class_630 child : children.values()) child.method_22699(pose, consumer, light, overlay, r, g, b, a);
		pose.method_22909();
	}

	static final class Cube {
		final float[][][] faces;

		/**
		 * Faces are always laid out unmirrored; the game's cubes can also be built with mirrored
		 * texture mapping.
		 */
		Cube(class_5606.Box b, int texW, int texH) {
			float x0 = b.x() - b.grow().growX, y0 = b.y() - b.grow().growY, z0 = b.z() - b.grow().growZ;
			float x1 = b.x() + b.w() + b.grow().growX, y1 = b.y() + b.h() + b.grow().growY, z1 = b.z() + b.d() + b.grow().growZ;
			float u = b.u(), v = b.v(), w = b.w(), h = b.h(), d = b.d();
			faces = new float[][][] {
				face(texW, texH, x1, y0, z0, x0, y0, z1, 'y', u + d, v, u + d + w, v + d, 0, -1, 0),
				face(texW, texH, x1, y1, z1, x0, y1, z0, 'y', u + d + w, v, u + d + w + w, v + d, 0, 1, 0),
				face(texW, texH, x0, y0, z0, x0, y1, z1, 'x', u, v + d, u + d, v + d + h, -1, 0, 0),
				face(texW, texH, x0, y0, z0, x1, y1, z0, 'z', u + d, v + d, u + d + w, v + d + h, 0, 0, -1),
				face(texW, texH, x1, y0, z1, x1, y1, z0, 'x', u + d + w, v + d, u + d + w + d, v + d + h, 1, 0, 0),
				face(texW, texH, x1, y0, z1, x0, y1, z1, 'z', u + d + w + d, v + d, u + d + w + d + w, v + d + h, 0, 0, 1)};
		}

		private static float[][] face(int texW, int texH, float ax, float ay, float az, float bx, float by, float bz, char flat, float u0, float v0, float u1, float v1, float nx, float ny, float nz) {
			float[][] corners = switch (flat) {
				case 'x' -> new float[][] {{ax, ay, az}, {ax, ay, bz}, {ax, by, bz}, {ax, by, az}};
				case 'y' -> new float[][] {{ax, ay, az}, {bx, ay, az}, {bx, ay, bz}, {ax, ay, bz}};
				default -> new float[][] {{ax, ay, az}, {bx, ay, az}, {bx, by, az}, {ax, by, az}};
			};
			float[][] uv = {{u1, v0}, {u0, v0}, {u0, v1}, {u1, v1}};
			float[][] out = new float[5][];
			for (int i = 0; i < 4; i++) out[i] = new float[] {corners[i][0], corners[i][1], corners[i][2], uv[i][0] / texW, uv[i][1] / texH};
			out[4] = new float[] {nx, ny, nz};
			return out;
		}
	}
}
