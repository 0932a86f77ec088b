// Stand-in for Architectury's particle provider registry (ParticleProviderRegistry): adds a sprite-set provider for a particle type to the particle engine.
package dev.architectury.registry.client.particle;

import java.util.function.Supplier;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_702;

public final class ParticleProviderRegistry {
	public static <T extends class_2394> void register(Supplier<? extends class_2396<T>> type, class_702.class_4091<T> provider) { class_702.register(type.get(), provider); }
}
