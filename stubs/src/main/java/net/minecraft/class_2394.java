// Stand-in for the game's particle options (ParticleOptions): a particle type with its parameters.
package net.minecraft;

public interface class_2394 {
	class_2396<?> method_10295();
}
