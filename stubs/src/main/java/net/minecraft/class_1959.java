// Stand-in for the game's biome (Biome): the colours of water, grass and foliage; the plain world has one biome.
package net.minecraft;

import java.util.Optional;

public class class_1959 {
	public static final class_6880<class_1959> PLAINS = holder(new class_2960("minecraft", "plains"), new class_1959(0x3060E0, 0x60B040, 0x409020));
	private final int waterColor, grassColor, foliageColor;

	private class_1959(int waterColor, int grassColor, int foliageColor) {
		this.waterColor = waterColor;
		this.grassColor = grassColor;
		this.foliageColor = foliageColor;
	}

	public int method_8687() { return waterColor; }

	public int method_8711(double x, double z) { return grassColor; }

	public int method_8698() { return foliageColor; }

	private static class_6880<class_1959> holder(class_2960 id, class_1959 biome) {
		class_5321<class_1959> key = class_5321.method_29179(class_5321.createRegistryKey(new class_2960("minecraft", "worldgen/biome")), id);
		return new class_6880<>() {
			public class_1959 comp_349() { return biome; }

			// Always false in this stub; the game's holder answers from the biome tags bound to
			// it.
			public boolean isIn(class_6862<class_1959> tag) { return false; }

			public Optional<class_5321<class_1959>> unwrapKey() { return Optional.of(key); }
		};
	}
}
