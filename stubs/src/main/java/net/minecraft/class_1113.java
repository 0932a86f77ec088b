// Stand-in for the game's sound instance (SoundInstance): a sound to play, with its volume, pitch, looping and attenuation.
package net.minecraft;

public interface class_1113 {
	class_2960 method_4775();

	boolean method_4786();

	float method_4781();

	float method_4782();

	default boolean method_4785() { return false; }

	static class_5819 method_43221() { return class_5819.method_43047(); }

	enum class_1114 {
		field_5478, field_5476
	}
}
