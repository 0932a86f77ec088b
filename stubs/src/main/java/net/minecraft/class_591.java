// Stand-in for the game's player model (PlayerModel): the humanoid model on the 64x64 skin layout, with wide or slim arms.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
	public class_591(class_630 root, boolean slim) { super(root); }

	public static class_5609 method_32028(class_5605 grow, boolean slim) {
		class_5609 mesh = class_572.createMesh(grow, 0.0F);
		class_5610 root = mesh.method_32111();
		int arm = slim ? 3 : 4;
		root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(1 - arm, -2, -2, arm, 12, 4, grow), class_5603.offset(-5, slim ? 2.5F : 2, 0));
		root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32097(-1, -2, -2, arm, 12, 4, grow), class_5603.offset(5, slim ? 2.5F : 2, 0));
		root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48).method_32097(-2, 0, -2, 4, 12, 4, grow), class_5603.offset(1.9F, 12, 0));
		return mesh;
	}
}
