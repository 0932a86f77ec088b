// Stand-in for the game's humanoid model (HumanoidModel): head, body, arms and legs, posed by look direction, walking and riding.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_583<T> {
	public final class_630 field_3398;
	final class_630 hat, body, rightArm, leftArm, rightLeg, leftLeg;

	public class_572(class_630 root) {
		this.field_3398 = root.method_32086("head");
		this.hat = root.method_32086("hat");
		this.body = root.method_32086("body");
		this.rightArm = root.method_32086("right_arm");
		this.leftArm = root.method_32086("left_arm");
		this.rightLeg = root.method_32086("right_leg");
		this.leftLeg = root.method_32086("left_leg");
	}

	public static class_5609 createMesh(class_5605 grow, float yOffset) {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();
		root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4, -8, -4, 8, 8, 8, grow), class_5603.offset(0, yOffset, 0));
		root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32097(-4, -8, -4, 8, 8, 8, new class_5605(grow.growX + 0.5F)), class_5603.offset(0, yOffset, 0));
		root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32097(-4, 0, -2, 8, 12, 4, grow), class_5603.offset(0, yOffset, 0));
		root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-3, -2, -2, 4, 12, 4, grow), class_5603.offset(-5, 2 + yOffset, 0));
		root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-1, -2, -2, 4, 12, 4, grow), class_5603.offset(5, 2 + yOffset, 0));
		root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4, grow), class_5603.offset(-1.9F, 12 + yOffset, 0));
		root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4, grow), class_5603.offset(1.9F, 12 + yOffset, 0));
		return mesh;
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) { method_17087(entity, limbSwing, limbSwingAmount, age, headYaw, headPitch); }

	/**
	 * Covers only head look, walking swing and riding, whereas the game's setupAnim also handles
	 * crouching, attacks, held-item arm poses, swimming and the idle arm bob.
	 */
	public void method_17087(T entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) {
		field_3398.yRot = headYaw * ((float) Math.PI / 180F);
		field_3398.xRot = headPitch * ((float) Math.PI / 180F);
		hat.method_17138(field_3398);
		float swing = class_3532.method_15362(limbSwing * 0.6662F) * limbSwingAmount;
		rightArm.xRot = -swing;
		leftArm.xRot = swing;
		rightLeg.xRot = swing * 1.4F;
		leftLeg.xRot = -swing * 1.4F;
		rightLeg.yRot = leftLeg.yRot = 0.0F;
		if (field_3449) {
			rightArm.xRot -= (float) Math.PI / 5F;
			leftArm.xRot -= (float) Math.PI / 5F;
			// The legs get -1.4 here, whereas the game uses -1.4137167 and also sets a small zRot
			// on each leg while riding.
			rightLeg.xRot = leftLeg.xRot = -1.4F;
			rightLeg.yRot = (float) Math.PI / 10F;
			leftLeg.yRot = -(float) Math.PI / 10F;
		}
	}

	@Override
	public void method_2828(class_4587 pose, class_4588 consumer, int light, int overlay, float r, float g, float b, float a) {
		for (class_630 part : List.of(field_3398, hat, body, rightArm, leftArm, rightLeg, leftLeg)) part.method_22699(pose, consumer, light, overlay, r, g, b, a);
	}
}
