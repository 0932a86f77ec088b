// Stand-in for the game's particle render type (ParticleRenderType): how a group of particles is drawn.
package net.minecraft;

public interface class_3999 {
	class_3999 OPAQUE = named("PARTICLE_SHEET_OPAQUE");
	class_3999 field_17829 = named("PARTICLE_SHEET_TRANSLUCENT");

	private static class_3999 named(String name) {
		return new class_3999() {
			@Override
			public String toString() { return name; }
		};
	}
}
