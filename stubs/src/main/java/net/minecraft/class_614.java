// Stand-in for the game's turtle model (TurtleModel): head, shell and four flippers that paddle while walking.
package net.minecraft;

import java.util.List;

public class class_614<T extends class_1481> extends class_583<T> {
	private final class_630 head, body, rightHind, leftHind, rightFront, leftFront;

	public class_614(class_630 root) {
		this.head = root.method_32086("head");
		this.body = root.method_32086("body");
		this.rightHind = root.method_32086("right_hind_leg");
		this.leftHind = root.method_32086("left_hind_leg");
		this.rightFront = root.method_32086("right_front_leg");
		this.leftFront = root.method_32086("left_front_leg");
	}

	/**
	 * Only the head, shell and four flippers are built; the game's turtle layer also has an egg
	 * belly.
	 */
	static class_5607 createBodyLayer() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();
		root.method_32117("head", class_5606.method_32108().method_32101(3, 0).method_32097(-3, -1, -3, 6, 5, 6), class_5603.offset(0, 19, -10));
		root.method_32117("body", class_5606.method_32108().method_32101(7, 37).method_32097(-9.5F, 3, -10, 19, 20, 6), new class_5603(0, 11, -10, (float) Math.PI / 2F, 0, 0));
		root.method_32117("right_hind_leg", class_5606.method_32108().method_32101(1, 23).method_32097(-2, 0, 0, 4, 1, 10), class_5603.offset(-3.5F, 22, 11));
		root.method_32117("left_hind_leg", class_5606.method_32108().method_32101(1, 12).method_32097(-2, 0, 0, 4, 1, 10), class_5603.offset(3.5F, 22, 11));
		root.method_32117("right_front_leg", class_5606.method_32108().method_32101(27, 30).method_32097(-13, 0, -2, 13, 1, 5), class_5603.offset(-5, 21, -4));
		root.method_32117("left_front_leg", class_5606.method_32108().method_32101(27, 24).method_32097(0, 0, -2, 13, 1, 5), class_5603.offset(5, 21, -4));
		return class_5607.method_32110(mesh, 128, 64);
	}

	/**
	 * One paddle swing for every case; the game poses the flippers differently on land, in water
	 * and when laying eggs.
	 */
	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) {
		head.xRot = headPitch * ((float) Math.PI / 180F);
		head.yRot = headYaw * ((float) Math.PI / 180F);
		float paddle = class_3532.method_15362(limbSwing * 0.6662F) * limbSwingAmount;
		rightHind.xRot = paddle;
		leftHind.xRot = -paddle;
		rightFront.zRot = paddle;
		leftFront.zRot = -paddle;
	}

	@Override
	public void method_2828(class_4587 pose, class_4588 consumer, int light, int overlay, float r, float g, float b, float a) {
		for (class_630 part : List.of(head, body, rightHind, leftHind, rightFront, leftFront)) part.method_22699(pose, consumer, light, overlay, r, g, b, a);
	}
}
