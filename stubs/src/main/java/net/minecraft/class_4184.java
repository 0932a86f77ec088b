// Stand-in for the game's camera (Camera): placed at an entity's eyes, or behind or in front of it, with its look, up and left vectors.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
	private class_1297 entity;
	private class_243 position = class_243.field_1353;
	private float xRot, yRot;
	private final Quaternionf rotation = new Quaternionf();
	private boolean detached;

	/**
	 * The level goes unused, and a detached camera always sits four blocks back; the game moves it
	 * closer when blocks are in the way and also has a front view.
	 */
	public void setup(class_1922 level, class_1297 entity, boolean detached, float partialTick) {
		this.entity = entity;
		this.detached = detached;
		float yaw = class_3532.method_16439(partialTick, entity.field_5982, entity.method_36454());
		float pitch = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());
		setRotation(yaw, pitch);
		position = entity.method_30950(partialTick).method_1031(0, entity.method_5751(), 0);
		if (detached) {
			Vector3f look = method_19335();
			position = position.method_1031(-look.x() * 4.0, -look.y() * 4.0, -look.z() * 4.0);
		}
	}

	private void setRotation(float yaw, float pitch) {
		this.yRot = yaw;
		this.xRot = pitch;
		rotation.rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180F), -pitch * ((float) Math.PI / 180F), 0.0F);
	}

	public class_243 method_19326() { return position; }

	public class_1297 getEntity() { return entity; }

	public boolean isDetached() { return detached; }

	public float getXRot() { return xRot; }

	public float getYRot() { return yRot; }

	public Vector3f method_19335() { return rotation.transform(new Vector3f(0.0F, 0.0F, -1.0F)); }

	public Vector3f method_19336() { return rotation.transform(new Vector3f(0.0F, 1.0F, 0.0F)); }

	public Vector3f method_35689() { return rotation.transform(new Vector3f(-1.0F, 0.0F, 0.0F)); }
}
