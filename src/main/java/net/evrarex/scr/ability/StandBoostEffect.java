package net.evrarex.scr.ability;

import net.arna.jcraft.common.component.impl.living.CommonCooldownsComponentImpl;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRFx;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * BOOST: efecto de estado beneficioso para cualquier {@link class_1309}. Mientras dura,
 * aumenta la velocidad de movimiento, acelera la recarga de habilidades y envuelve al
 * portador en partículas de color dorado→blanco.
 */
public final class StandBoostEffect extends class_1291 {

    /** Multiplicador de daño para quien tiene el efecto (+30 %). */
    public static final float DAMAGE_MULTIPLIER = 1.3f;

    public StandBoostEffect() {
        super(class_4081.field_18271, 0xE8C25A); // dorado
        // +25 % de velocidad de movimiento.
        method_5566(class_5134.field_23719, "8d0c6f4e-2b7a-4d1e-9f3c-5a6b7c8d9e01", 0.25, class_1322.class_1323.field_6331);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returning true makes the per-tick effect logic run on every tick.
        return true; // corre cada tick

    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Runs only on the server side.
        if (!(entity.method_37908() instanceof class_3218 level)) return;
        // Un tick extra de enfriamiento: las habilidades se recargan el doble de rápido.
        if (JComponentPlatformUtils.getCooldowns(entity) instanceof CommonCooldownsComponentImpl cooldowns) {
            // An extra cooldown tick on top of the normal one. This applies only to this component
            // implementation, and others are left unchanged.
            cooldowns.tick();
        }
        // Aura dorada→blanca, visible para los demás jugadores.
        if (entity.field_6012 % 5 == 0) {
            for (class_3222 watcher : level.method_18456()) {
                // The wearer is skipped, so every 5 ticks each other player gets 2 particles.
                if (watcher == entity) continue;
                level.method_14166(watcher, SCRFx.GOLD_TO_WHITE, false,
                        entity.method_23317(), entity.method_23318() + entity.method_17682() * 0.5,
                        entity.method_23321(), 2, 0.35, 0.5, 0.35, 0.0);
            }
        }
    }
}
