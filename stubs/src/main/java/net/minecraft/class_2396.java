// Stand-in for the game's particle type (ParticleType).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
	protected class_2396(boolean overrideLimiter) {}

	@Override
	public String toString() {
		class_2960 id = class_7923.PARTICLE_TYPES.method_10221(this);
		return id == null ? getClass().getSimpleName() : id.toString();
	}
}
