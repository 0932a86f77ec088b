// Stand-in for the game's pose stack (PoseStack): a stack of pose and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>();

	public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

	public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

	public void method_46416(float x, float y, float z) { stack.getLast().pose.translate(x, y, z); }

	public void method_22905(float x, float y, float z) {
		class_4665 last = stack.getLast();
		last.pose.scale(x, y, z);
		if (x == y && y == z) {
			if (x < 0.0F) last.normal.scale(-1.0F);
		} else {
			float cube = (float) Math.cbrt(x * y * z);
			last.normal.scale(cube / x, cube / y, cube / z);
		}
	}

	public void method_22907(Quaternionf rotation) {
		class_4665 last = stack.getLast();
		last.pose.rotate(rotation);
		last.normal.rotate(rotation);
	}

	public void method_22903() {
		class_4665 last = stack.getLast();
		stack.addLast(new class_4665(new Matrix4f(last.pose), new Matrix3f(last.normal)));
	}

	public void method_22909() {
		// This stub throws when popping the base pose, whereas the game just removes the last
		// entry, emptying the stack.
		if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
		stack.removeLast();
	}

	public class_4665 method_23760() { return stack.getLast(); }

	public static final class class_4665 {
		final Matrix4f pose;
		final Matrix3f normal;

		class_4665(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		public Matrix4f method_23761() { return pose; }

		public Matrix3f method_23762() { return normal; }
	}
}
