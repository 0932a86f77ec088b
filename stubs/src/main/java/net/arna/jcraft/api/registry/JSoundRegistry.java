// Stand-in for JC's sound registry: the JC sound events the stands play.
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.arna.jcraft.JCraft;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

public final class JSoundRegistry {
	public static final DeferredRegister<class_3414> REGISTRY = DeferredRegister.create(JCraft.MOD_ID, class_7924.field_41225);
	public static final RegistrySupplier<class_3414> STAND_SUMMON = sound("stand_summon");
	public static final RegistrySupplier<class_3414> TIME_ERASE = sound("time_erase");
	public static final RegistrySupplier<class_3414> GER_SUMMON = sound("ger_summon");
	public static final RegistrySupplier<class_3414> GE_BARRAGE = sound("ge_barrage");
	public static final RegistrySupplier<class_3414> IMPACT_1 = sound("impact_1");

	private static RegistrySupplier<class_3414> sound(String name) { return REGISTRY.register(name, () -> class_3414.method_47908(JCraft.id(name))); }
}
