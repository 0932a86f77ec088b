// Stand-in for the game's textured particle (TextureSheetParticle): a particle drawn as a sprite quad of a given size.
package net.minecraft;

public abstract class class_4003 extends class_703 {
	protected float field_17867 = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;

	protected class_4003(class_638 level, double x, double y, double z, double xd, double yd, double zd) { super(level, x, y, z, xd, yd, zd); }

	public void method_18140(class_4002 sprites) {}
}
