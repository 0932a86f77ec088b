/*
 * Declares the deferred registers under the "jcraft_scr" namespace and queues the Rome structure
 * type and its "rome_tile" piece type, which take their codec and constructor from RomeStructure
 * and RomePiece.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.evrarex.scr.world.RomePiece;
import net.evrarex.scr.world.RomeStructure;
import net.minecraft.class_3773;
import net.minecraft.class_7151;
import net.minecraft.class_7924;

public interface SCRWorldgen {

    DeferredRegister<class_7151<?>> STRUCTURE_TYPES = DeferredRegister.create("jcraft_scr", class_7924.field_41231);

    DeferredRegister<class_3773> PIECE_TYPES = DeferredRegister.create("jcraft_scr", class_7924.field_41227);

    /**
     * The outer supplier creates the type on registration, and the inner lambda returns
     * RomeStructure.CODEC.
     */
    RegistrySupplier<class_7151<RomeStructure>> ROME = STRUCTURE_TYPES.register("rome", () -> () -> RomeStructure.CODEC);

    /**
     * The cast makes RomePiece::new implement class_3773.class_6616.
     */
    RegistrySupplier<class_3773> ROME_PIECE = PIECE_TYPES.register("rome_tile", () -> (class_3773.class_6616) RomePiece::new);
}
