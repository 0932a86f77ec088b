// Stand-in for the game's biome manager (BiomeManager): finds the biome at a position from its source and the hashed zoom seed.
package net.minecraft;

public class class_4543 {
	private final class_4544 field_20640;
	private final long field_20641;

	public class_4543(class_4544 source, long biomeZoomSeed) {
		this.field_20640 = source;
		this.field_20641 = biomeZoomSeed;
	}

	public static long method_27984(long seed) { return seed * 6364136223846793005L + 1442695040888963407L; }

	public class_6880<class_1959> method_22393(class_2338 pos) { return field_20640.method_16359(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2); }

	public interface class_4544 {
		class_6880<class_1959> method_16359(int x, int y, int z);
	}
}
