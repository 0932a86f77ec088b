/*
 * Registers the smoke move action type in jcraft's move action registry under jcraft_scr. The
 * supplier returns the shared SCRSmokeAction.Type.INSTANCE instead of building a new object.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.attack.core.MoveActionType;
import net.evrarex.scr.move.SCRSmokeAction;

/** Move action type registrations. */
public interface SCRMoveActionTypes {

    DeferredRegister<MoveActionType<?>> REGISTRY =
            DeferredRegister.create("jcraft_scr", JRegistries.MOVE_ACTION_TYPE_REGISTRY_KEY);

    RegistrySupplier<SCRSmokeAction.Type> SMOKE = REGISTRY.register(
            "smoke", () -> SCRSmokeAction.Type.INSTANCE);
}
