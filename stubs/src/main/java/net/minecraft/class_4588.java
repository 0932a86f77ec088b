// Stand-in for the game's vertex consumer (VertexConsumer): takes vertices one attribute at a time.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface class_4588 {
	class_4588 vertex(double x, double y, double z);

	class_4588 method_1336(int r, int g, int b, int a);

	class_4588 method_22913(float u, float v);

	class_4588 overlayCoords(int u, int v);

	class_4588 lightCoords(int u, int v);

	class_4588 normal(float x, float y, float z);

	void method_1344();

	default class_4588 method_22915(float r, float g, float b, float a) { return method_1336((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F), (int) (a * 255.0F)); }

	default class_4588 method_22922(int overlay) { return overlayCoords(overlay & 0xFFFF, overlay >> 16 & 0xFFFF); }

	default class_4588 method_22916(int light) { return lightCoords(light & 0xFFFF, light >> 16 & 0xFFFF); }

	default class_4588 method_22918(Matrix4f pose, float x, float y, float z) {
		Vector4f v = pose.transform(new Vector4f(x, y, z, 1.0F));
		return vertex(v.x(), v.y(), v.z());
	}

	default class_4588 method_23763(Matrix3f normal, float x, float y, float z) {
		Vector3f n = normal.transform(new Vector3f(x, y, z));
		return normal(n.x(), n.y(), n.z());
	}
}
