package net.evrarex.scr.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1927;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Acceso a la entidad que causó una explosión. */
@Mixin(class_1927.class)
public interface ExplosionAccessor {

    /**
     * Private source field. It is null when no entity caused the explosion.
     */
    @Accessor("source")
    @Nullable class_1297 jcraft_scr$source();
}
