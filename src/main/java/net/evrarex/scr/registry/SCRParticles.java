/*
 * Registers two particle types in a jcraft_scr deferred register, each built as an anonymous
 * subclass of class_2400.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7924;

/** Particle registrations. */
public interface SCRParticles {

    DeferredRegister<class_2396<?>> REGISTRY =
            DeferredRegister.create("jcraft_scr", class_7924.field_41210);

    /**
     * Each subclass overrides method_10295 to return super.method_29140(). The two entries differ
     * only in the boolean passed to the constructor: false for ZZZ and true for REQUIEM_FOG.
     */
    RegistrySupplier<class_2400> ZZZ = REGISTRY.register("zzz", () -> new class_2400(false) {
        @Override
        public class_2396<?> method_10295() {
            return super.method_29140();
        }

    });

    RegistrySupplier<class_2400> REQUIEM_FOG = REGISTRY.register("requiem_fog", () -> new class_2400(true) {
        @Override
        public class_2396<?> method_10295() {
            return super.method_29140();
        }
    });
}
