package net.evrarex.scr.ability;

import net.arna.jcraft.api.stand.StandEntity;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCRParticles;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Sueño de Requiem: la entidad queda inmóvil (velocidad -100%, sin movimiento horizontal) y los
 * mobs pierden su objetivo y su camino.
 */
public final class RequiemSleepEffect extends class_1291 {

    public RequiemSleepEffect() {
        // Beneficial-or-harmful category and particle colour of the effect.
        super(class_4081.field_18272, 0x1B0B2E);
        // Quieto como roca: velocidad -100%.
        method_5566(class_5134.field_23719, "3f7b1c2e-5d4a-4e8b-9c1f-6a2d8e4b7c10",
                -1.0, class_1322.class_1323.field_6331);
    }

    /** El efecto actúa en cada tick. */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        class_243 v = entity.method_18798();
        // Horizontal motion is zeroed, and any upward Y is dropped while falling is kept, so the
        // entity can drop but not jump.
        entity.method_18800(0.0, Math.min(v.field_1351, 0.0), 0.0);
        // Mob AI changes and particles happen only on the server.
        if (!(entity.method_37908() instanceof class_3218 level)) return;
        if (entity instanceof class_1308 mob) {
            mob.method_5980(null); // sin objetivo y sin camino
            mob.method_5942().method_6340();
        }
        // One particle above the head every 25 ticks of the entity's age.
        if (entity.field_6012 % 25 == 0) {
            level.method_14199(SCRParticles.ZZZ.get(), entity.method_23317(),
                    entity.method_23318() + entity.method_17682() + 0.2, entity.method_23321(),
                    1, 0.15, 0.05, 0.15, 0.0);
        }
    }

    /** Aplica o renueva el sueño con amplificador 0; si había uno con otro amplificador, se quita antes. */
    public static void sleep(class_1309 entity, int ticks, @Nullable class_1297 source) {
        class_1293 current = entity.method_6112(SCREffects.REQUIEM_SLEEP.get());
        // An instance with another amplifier is removed first, so the new amplifier-0 instance
        // replaces it instead of being merged.
        if (current != null && current.method_5578() != 0) {
            entity.method_6016(SCREffects.REQUIEM_SLEEP.get());
        }
        entity.method_37222(new class_1293(SCREffects.REQUIEM_SLEEP.get(), ticks,
                0, false, false, true), source);
    }

    /**
     * For a Stand with a user, checks the user, not the Stand.
     */
    public static boolean isAsleep(@Nullable class_1297 attacker, class_1291 effect) {
        if (attacker instanceof StandEntity<?, ?> stand && stand.getUser() != null) {
            return stand.getUser().method_6059(effect);
        }
        return attacker instanceof class_1309 living && living.method_6059(effect);
    }
}
