// Stand-in for the game's sound type (SoundType): a block's volume and pitch.
package net.minecraft;

public class class_2498 {
	public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F);
	public static final class_2498 field_11533 = new class_2498(1.0F, 1.5F);
	private final float volume;
	private final float pitch;

	public class_2498(float volume, float pitch) {
		this.volume = volume;
		this.pitch = pitch;
	}
}
