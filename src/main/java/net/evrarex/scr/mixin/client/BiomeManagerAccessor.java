package net.evrarex.scr.mixin.client;

import net.minecraft.class_4543;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Acceso al seed de zoom de biomas del {@code BiomeManager}. */
@Mixin(class_4543.class)
public interface BiomeManagerAccessor {
    /**
     * The string must match the target field name exactly, or applying the mixin fails.
     */
    @Accessor("biomeZoomSeed")
    long jcraft_scr$getSeed();
}
