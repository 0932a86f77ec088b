// Stand-in for the game's particle provider (ParticleProvider): makes a particle for the given options at a position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_707<T extends class_2394> {
	@Nullable
	class_703 method_3090(T type, class_638 level, double x, double y, double z, double xd, double yd, double zd);
}
