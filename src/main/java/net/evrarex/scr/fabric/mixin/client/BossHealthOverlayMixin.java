/*
 * Cancels the vanilla boss-bar render and redraws the bars itself, stacking them downward from y
 * 12. RequiemBossBar.render is offered each bar first; a negative return means it declined, so the
 * shadowed method_1799 draws the bar and the bar's name is centred above it. Each bar's y is then
 * passed to MinimapHud.onBossBar.
 */
package net.evrarex.scr.fabric.mixin.client;

import java.util.Map;
import java.util.UUID;

import net.evrarex.scr.client.boss.RequiemBossBar;
import net.evrarex.scr.client.hud.MinimapHud;
import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the boss-bar overlay render: each bar is painted by
 * {@link RequiemBossBar} if it takes it, otherwise as vanilla does, and every
 * bar's position is reported to the minimap.
 */
@Mixin(class_337.class)
public abstract class BossHealthOverlayMixin {

    @Shadow @Final private class_310 field_2058;

    @Shadow @Final Map<UUID, class_345> field_2060;

    @Shadow protected abstract void method_1799(class_332 graphics, int x, int y, class_1259 bar);

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$render(class_332 g, CallbackInfo ci) {
        // Cancelled first, so vanilla never draws, even when the map is empty.
        ci.cancel();
        if (this.field_2060.isEmpty()) return;

        int width = g.method_51421();
        int y = 12;
        for (class_345 event : this.field_2060.values()) {
            // x is half the screen width minus 91; for a width of 400 that gives 109.
            int x = width / 2 - 91;
            int increment = 19;
            // A non-negative return is extra height added to the 19-pixel step, so a bar that
            // returns 6 moves the next bar down 25.
            int extra = RequiemBossBar.render(g, event, x, y);
            if (extra >= 0) {
                increment += extra;
            } else {
                this.method_1799(g, x, y, event);
                class_2561 name = event.method_5414();
                g.method_27535(this.field_2058.field_1772, name,
                    width / 2 - this.field_2058.field_1772.method_27525(name) / 2, y - 9, 0xFFFFFF);
            }
            MinimapHud.onBossBar(event, y);
            y += increment;
            // The loop stops once y reaches a third of the method_51443 value; with 240 it ends at
            // y 80 or more, and later bars are neither drawn nor reported.
            if (y >= g.method_51443() / 3) break;
        }
    }
}
