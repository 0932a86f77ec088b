// Stand-in for the game's biome manager (BiomeManager): finds the biome at a position from its source and the hashed zoom seed.
package net.minecraft;

public class class_4543 {
	private final class_4544 source;
	private final long field_20641;

	public class_4543(class_4544 source, long biomeZoomSeed) {
		this.source = source;
		this.field_20641 = biomeZoomSeed;
	}

	public static long hashSeed(long seed) { return seed * 6364136223846793005L + 1442695040888963407L; }

	public class_6880<class_1959> getBiome(class_2338 pos) { return source.getNoiseBiome(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2); }

	public interface class_4544 {
		class_6880<class_1959> getNoiseBiome(int x, int y, int z);
	}
}
