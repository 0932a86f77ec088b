package net.evrarex.scr.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invoca el chequeo de tótem de una entidad. */
@Mixin(class_1309.class)
public interface TotemInvoker {
    /**
     * Calls the private check. It returns true when a totem saved the entity.
     */
    @Invoker("checkTotemDeathProtection")
    boolean jcraft_scr$checkTotem(class_1282 source);
}
