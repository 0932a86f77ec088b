// Stand-in for the game's particle (Particle): a short-lived point that moves, slows and ages until its lifetime ends.
package net.minecraft;

public abstract class class_703 {
	protected double field_3874, field_3854, field_3871;
	protected double field_3852, field_3869, field_3850;
	protected boolean field_3862 = true;
	protected int field_3866;
	protected int field_3847;
	protected float field_3844;
	protected float field_3841 = 1.0F;
	protected float field_3839, field_3857;
	protected float field_28786 = 0.98F;
	protected final class_5819 field_3840 = class_5819.method_43047();
	private boolean removed;

	protected class_703(class_638 level, double x, double y, double z) {
		this.field_3874 = x;
		this.field_3854 = y;
		this.field_3871 = z;
		this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
	}

	protected class_703(class_638 level, double x, double y, double z, double xd, double yd, double zd) {
		this(level, x, y, z);
		this.field_3852 = xd + (field_3840.method_43058() * 2.0 - 1.0) * 0.4;
		this.field_3869 = yd + (field_3840.method_43058() * 2.0 - 1.0) * 0.4;
		this.field_3850 = zd + (field_3840.method_43058() * 2.0 - 1.0) * 0.4;
	}

	public void method_3084(float r, float g, float b) {}

	public void method_3070() {
		if (field_3866++ >= field_3847) {
			method_3085();
			return;
		}
		field_3869 -= 0.04 * field_3844;
		field_3874 += field_3852;
		field_3854 += field_3869;
		field_3871 += field_3850;
		field_3852 *= field_28786;
		field_3869 *= field_28786;
		field_3850 *= field_28786;
	}

	public void method_3085() { removed = true; }

	public boolean method_3086() { return !removed; }

	public abstract class_3999 method_18122();

	@Override
	public String toString() { return getClass().getSimpleName() + String.format("[%.2f, %.2f, %.2f] age %d/%d", field_3874, field_3854, field_3871, field_3866, field_3847); }
}
