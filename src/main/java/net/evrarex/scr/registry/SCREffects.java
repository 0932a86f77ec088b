/*
 * Registers three status effects in a jcraft_scr deferred register. Each entry is created from its
 * effect class's no-argument constructor when the register is processed, and can be reached
 * through its supplier after that.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.evrarex.scr.ability.RequiemSleepEffect;
import net.evrarex.scr.ability.StandBoostEffect;
import net.evrarex.scr.ability.StandRebellionEffect;
import net.minecraft.class_1291;
import net.minecraft.class_7924;

/** Status effect registrations. */
public interface SCREffects {

    DeferredRegister<class_1291> REGISTRY =
            DeferredRegister.create("jcraft_scr", class_7924.field_41208);

    RegistrySupplier<class_1291> STAND_REBELLION = REGISTRY.register("stand_rebellion", StandRebellionEffect::new);
    RegistrySupplier<class_1291> REQUIEM_SLEEP = REGISTRY.register("requiem_sleep", RequiemSleepEffect::new);
    RegistrySupplier<class_1291> STAND_BOOST = REGISTRY.register("stand_boost", StandBoostEffect::new);
}
