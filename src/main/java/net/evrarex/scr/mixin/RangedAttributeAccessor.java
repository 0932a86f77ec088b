package net.evrarex.scr.mixin;

import net.minecraft.class_1329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Permite cambiar el máximo de un atributo con rango. */
@Mixin(class_1329.class)
public interface RangedAttributeAccessor {

    @Mutable
    @Accessor("maxValue")
    void jcraft_scr$setMaxValue(double maxValue);
}
