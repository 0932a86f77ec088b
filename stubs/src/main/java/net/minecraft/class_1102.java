// Stand-in for the game's base sound instance (AbstractSoundInstance): the fields a sound instance plays with.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
	protected final class_2960 location;
	protected float field_5442 = 1.0F;
	protected float pitch = 1.0F;
	protected boolean field_5446;
	protected int field_5451;
	protected boolean field_18936;
	protected class_1113.class_1114 field_5440 = class_1113.class_1114.LINEAR;

	/**
	 * The source and random arguments are dropped in this stub; the game's sound instance keeps
	 * both.
	 */
	protected class_1102(class_3414 event, class_3419 source, class_5819 random) {
		this.location = event.getLocation();
	}

	@Override
	public class_2960 getLocation() { return location; }

	@Override
	public boolean isLooping() { return field_5446; }

	@Override
	public float getVolume() { return field_5442; }

	@Override
	public float getPitch() { return pitch; }

	@Override
	public String toString() { return getClass().getSimpleName() + "[" + location + "]"; }
}
