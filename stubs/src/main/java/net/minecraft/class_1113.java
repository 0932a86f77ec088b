// Stand-in for the game's sound instance (SoundInstance): a sound to play, with its volume, pitch, looping and attenuation.
package net.minecraft;

public interface class_1113 {
	class_2960 getLocation();

	boolean isLooping();

	float getVolume();

	float getPitch();

	default boolean method_4785() { return false; }

	static class_5819 method_43221() { return class_5819.create(); }

	enum class_1114 {
		field_5478, LINEAR
	}
}
