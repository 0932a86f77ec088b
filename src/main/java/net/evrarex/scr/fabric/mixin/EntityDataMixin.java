/*
 * Gives each entity a lazily created compound tag, returned through the SCRData accessor. The tag
 * is written into the saved tag on saveWithoutId and read back on load. Both hooks run at HEAD, so
 * the save adds its entry before vanilla fills in the rest of the tag.
 */
package net.evrarex.scr.fabric.mixin;

import net.evrarex.scr.fabric.SCRData;
import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Implements {@link SCRData} on every entity and hooks its NBT I/O, storing
 * the per-entity data under the {@code ForgeData} key.
 */
@Mixin(class_1297.class)
public abstract class EntityDataMixin implements SCRData {

    @Unique private class_2487 jcraft_scr$data;

    @Override
    public class_2487 jcraft_scr$data() {
        // Entities whose accessor is never called and that load no ForgeData entry keep null here,
        // and the save hook skips them.
        if (this.jcraft_scr$data == null) this.jcraft_scr$data = new class_2487();
        return this.jcraft_scr$data;
    }

    @Inject(method = "saveWithoutId", at = @At("HEAD"))
    private void jcraft_scr$save(class_2487 tag, CallbackInfoReturnable<class_2487> cir) {
        if (this.jcraft_scr$data != null && !this.jcraft_scr$data.method_33133()) {
            tag.method_10566("ForgeData", this.jcraft_scr$data.method_10553());
        }
    }

    @Inject(method = "load", at = @At("HEAD"))
    private void jcraft_scr$load(class_2487 tag, CallbackInfo ci) {
        // Only an entry that matches type 10 replaces the field; otherwise the previous tag, or
        // null, is kept.
        if (tag.method_10573("ForgeData", 10)) {
            this.jcraft_scr$data = tag.method_10562("ForgeData");
        }
    }
}
