// Stand-in for the game's particle (Particle): a short-lived point that moves, slows and ages until its lifetime ends.
package net.minecraft;

public abstract class class_703 {
	protected double posX, posY, posZ;
	protected double field_3852, field_3869, field_3850;
	protected boolean field_3862 = true;
	protected int field_3866;
	protected int field_3847;
	protected float gravity;
	protected float field_3841 = 1.0F;
	protected float field_3839, field_3857;
	protected float friction = 0.98F;
	protected final class_5819 field_3840 = class_5819.create();
	private boolean removed;

	protected class_703(class_638 level, double x, double y, double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
	}

	protected class_703(class_638 level, double x, double y, double z, double xd, double yd, double zd) {
		this(level, x, y, z);
		this.field_3852 = xd + (field_3840.method_43058() * 2.0 - 1.0) * 0.4;
		this.field_3869 = yd + (field_3840.method_43058() * 2.0 - 1.0) * 0.4;
		this.field_3850 = zd + (field_3840.method_43058() * 2.0 - 1.0) * 0.4;
	}

	/**
	 * Colour is ignored here; the game's particle stores it.
	 */
	public void method_3084(float r, float g, float b) {}

	/**
	 * Moves through blocks; the game's particle collides with the level and slows on the ground.
	 */
	public void method_3070() {
		if (field_3866++ >= field_3847) {
			remove();
			return;
		}
		field_3869 -= 0.04 * gravity;
		posX += field_3852;
		posY += field_3869;
		posZ += field_3850;
		field_3852 *= friction;
		field_3869 *= friction;
		field_3850 *= friction;
	}

	public void remove() { removed = true; }

	public boolean isAlive() { return !removed; }

	public abstract class_3999 method_18122();

	@Override
	public String toString() { return getClass().getSimpleName() + String.format("[%.2f, %.2f, %.2f] age %d/%d", posX, posY, posZ, field_3866, field_3847); }
}
