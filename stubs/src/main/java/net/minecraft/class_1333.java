// Stand-in for the game's look control (LookControl): turns a mob's head toward the point it wants to look at.
package net.minecraft;

public class class_1333 {
	private final class_1308 mob;
	private double wantedX, wantedY, wantedZ;
	private float yMaxRotSpeed, xMaxRotSpeed;
	private int lookAtCooldown;

	public class_1333(class_1308 mob) { this.mob = mob; }

	public void method_6226(class_1297 entity, float yMax, float xMax) {
		lookAt(entity.method_23317(), entity.method_33571().field_1351, entity.method_23321(), yMax, xMax);
	}

	public void lookAt(double x, double y, double z, float yMax, float xMax) {
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.yMaxRotSpeed = yMax;
		this.xMaxRotSpeed = xMax;
		this.lookAtCooldown = 2;
	}

	public void tick() {
		// With no pending look target the head is left as it is, where the game turns it back
		// toward the body and clamps it to the body's yaw.
		if (lookAtCooldown <= 0) return;
		lookAtCooldown--;
		class_243 eye = mob.method_33571();
		double dx = wantedX - eye.field_1352, dy = wantedY - eye.field_1351, dz = wantedZ - eye.field_1350;
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		mob.method_5847(rotateTowards(mob.method_5791(), yaw, yMaxRotSpeed));
		mob.method_36457(rotateTowards(mob.method_36455(), pitch, xMaxRotSpeed));
	}

	static float rotateTowards(float from, float to, float maxDelta) {
		return from + class_3532.method_15363(class_3532.method_15393(to - from), -maxDelta, maxDelta);
	}
}
