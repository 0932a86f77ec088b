/*
 * Registers sound events whose register path and event id are the same string, with music entries
 * getting a "music." prefix.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.evrarex.scr.SCRMod;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

/** Sound event registrations. */
public interface SCRSounds {

    DeferredRegister<class_3414> REGISTRY =
            DeferredRegister.create("jcraft_scr", class_7924.field_41225);

    RegistrySupplier<class_3414> MUSIC_FIGHT = music("fight");
    RegistrySupplier<class_3414> MUSIC_DIAVOLO = music("diavolo");
    RegistrySupplier<class_3414> MUSIC_TURTLE = music("turtle");
    RegistrySupplier<class_3414> MUSIC_ROME = music("rome");

    RegistrySupplier<class_3414> STAND_SUMMON = sound("stand.summon");
    RegistrySupplier<class_3414> STAND_BARRAGE = sound("stand.barrage");
    RegistrySupplier<class_3414> STAND_IMPACT = sound("stand.impact");
    RegistrySupplier<class_3414> STAND_REBELLION = sound("stand.rebellion");

    /**
     * For example, music("rome") calls sound("music.rome"), which registers under music.rome with
     * the id SCRMod.id("music.rome").
     */
    private static RegistrySupplier<class_3414> music(String path) {
        return sound("music." + path);
    }

    /**
     * The single path string serves both as the register key and, through SCRMod.id, as the id
     * passed to class_3414.method_47908.
     */
    private static RegistrySupplier<class_3414> sound(String path) {
        return REGISTRY.register(path, () -> class_3414.method_47908(SCRMod.id(path)));
    }
}
