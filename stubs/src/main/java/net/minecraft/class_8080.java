// Stand-in for the game's walk animation state (WalkAnimationState): limb swing speed and position.
package net.minecraft;

public class class_8080 {
	private float speedOld, speed, position;

	public void method_48567(float speed) { this.speed = speed; }

	public void method_48568(float targetSpeed, float factor) {
		this.speedOld = speed;
		this.speed += (targetSpeed - speed) * factor;
		this.position += speed;
	}

	public float method_48566() { return speed; }

	public float getSpeed(float partial) { return class_3532.method_16439(partial, speedOld, speed); }

	public float getPosition() { return position; }
}
