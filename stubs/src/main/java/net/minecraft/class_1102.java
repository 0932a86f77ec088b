// Stand-in for the game's base sound instance (AbstractSoundInstance): the fields a sound instance plays with.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
	protected final class_2960 field_5448;
	protected float field_5442 = 1.0F;
	protected float field_5441 = 1.0F;
	protected boolean field_5446;
	protected int field_5451;
	protected boolean field_18936;
	protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;

	protected class_1102(class_3414 event, class_3419 source, class_5819 random) {
		this.field_5448 = event.method_14833();
	}

	@Override
	public class_2960 method_4775() { return field_5448; }

	@Override
	public boolean method_4786() { return field_5446; }

	@Override
	public float method_4781() { return field_5442; }

	@Override
	public float method_4782() { return field_5441; }

	@Override
	public String toString() { return getClass().getSimpleName() + "[" + field_5448 + "]"; }
}
