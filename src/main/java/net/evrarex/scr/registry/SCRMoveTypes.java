/*
 * Registers eight move types in jcraft's move type registry under the jcraft_scr namespace. Each
 * supplier is a static type() method on the move class, so the registry stores whatever that
 * method returns when the register is processed.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.attack.MoveType;
import net.evrarex.scr.move.GuardianMove;
import net.evrarex.scr.move.LimbLaunchAttack;
import net.evrarex.scr.move.LullabyMove;
import net.evrarex.scr.move.ReflectionMove;
import net.evrarex.scr.move.RequiemMove;
import net.evrarex.scr.move.SoulSwapMove;
import net.evrarex.scr.move.StandBoostMove;
import net.evrarex.scr.move.StandRebellionMove;

/** Move types, via Architectury DeferredRegister. */
public interface SCRMoveTypes {

    DeferredRegister<MoveType<?>> REGISTRY =
            DeferredRegister.create("jcraft_scr", JRegistries.MOVE_TYPE_REGISTRY_KEY);

    /**
     * Each key is the move class name in snake case without its Move or Attack suffix, so
     * limb_launch maps to LimbLaunchAttack and stand_boost maps to StandBoostMove.
     */
    RegistrySupplier<MoveType<?>> LIMB_LAUNCH = REGISTRY.register("limb_launch", LimbLaunchAttack::type);
    RegistrySupplier<MoveType<?>> LULLABY = REGISTRY.register("lullaby", LullabyMove::type);
    RegistrySupplier<MoveType<?>> SOUL_SWAP = REGISTRY.register("soul_swap", SoulSwapMove::type);
    RegistrySupplier<MoveType<?>> STAND_REBELLION = REGISTRY.register("stand_rebellion", StandRebellionMove::type);
    RegistrySupplier<MoveType<?>> REFLECTION = REGISTRY.register("reflection", ReflectionMove::type);
    RegistrySupplier<MoveType<?>> REQUIEM = REGISTRY.register("requiem", RequiemMove::type);
    RegistrySupplier<MoveType<?>> GUARDIAN = REGISTRY.register("guardian", GuardianMove::type);
    RegistrySupplier<MoveType<?>> STAND_BOOST = REGISTRY.register("stand_boost", StandBoostMove::type);
}
