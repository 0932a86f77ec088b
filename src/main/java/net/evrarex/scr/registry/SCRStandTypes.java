/*
 * Registers Silver Chariot Requiem as a jcraft stand type and pairs its id with the entity type
 * supplier from SCREntityTypes. Unlike the other registers, this one is keyed by a full SCRMod.id
 * value, not a bare path string.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.stand.StandType;
import net.evrarex.scr.SCRMod;

/** Stand types, bound to their entities. */
public interface SCRStandTypes {

    DeferredRegister<StandType> REGISTRY =
            DeferredRegister.create("jcraft_scr", JRegistries.STAND_TYPE_REGISTRY_KEY);

    RegistrySupplier<StandType> SILVER_CHARIOT_REQUIEM = REGISTRY.register(
            SCRMod.id("silver_chariot_requiem"),
            () -> StandType.of(
                    SCRMod.id("silver_chariot_requiem"),
                    SCREntityTypes.SILVER_CHARIOT_REQUIEM));
}
