// Stand-in for one of the game's sprite particles: drifts slowly upward with its sprite until its short life ends.
package net.minecraft;

public class class_684 extends class_4003 {
	class_684(class_638 level, double x, double y, double z) {
		super(level, x, y, z, 0.0, 0.0, 0.0);
		this.field_3852 *= 0.01;
		this.field_3869 = 0.1;
		this.field_3850 *= 0.01;
		this.field_17867 *= 1.5F;
		this.field_3847 = 16;
		this.field_3862 = false;
	}

	@Override
	public class_3999 method_18122() { return class_3999.OPAQUE; }

	public static class class_686 implements class_707<class_2400> {
		private final class_4002 sprites;

		public class_686(class_4002 sprites) { this.sprites = sprites; }

		@Override
		public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double xd, double yd, double zd) {
			class_684 particle = new class_684(level, x, y + 0.5, z);
			particle.method_18140(sprites);
			return particle;
		}
	}
}
