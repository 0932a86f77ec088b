/*
 * Casts an area sleep centred on the user. It first draws a particle wave, then gives every valid
 * entity within a spherical radius two timed effects and, if it is not already asleep, a short
 * Requiem Sleep. The entities hit are collected and returned. The radius and the two effect
 * durations come from data through the nested Type's codec, while the sleep duration and amplifier
 * are constants. copy rebuilds the move from the stored values.
 */
package net.evrarex.scr.move;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Set;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCRParticles;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

/** Area sleep move: blind, slowness, Requiem Sleep, and a violet wave. */
public final class LullabyMove<A extends IAttacker<? extends A, ?>> extends AbstractMove<LullabyMove<A>, A> {
    private final float radius;
    private final int blindTicks;
    private final int slowTicks;

    public static final int SLEEP_AMPLIFIER = 1;

    /**
     * Each sleep this move applies lasts 40 ticks, whatever blindTicks and slowTicks are, and data
     * cannot change it.
     */
    private static final int SLEEP_TICKS = 40;

    public LullabyMove(int cd, int windup, int duration, float move, float radius,
                       int blindTicks, int slowTicks) {
        super(cd, windup, duration, move);
        this.radius = radius;
        this.blindTicks = blindTicks;
        this.slowTicks = slowTicks;
    }

    public float getRadius() { return this.radius; }

    public int getBlindTicks() { return this.blindTicks; }

    public int getSlowTicks() { return this.slowTicks; }

    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        class_1309 stand = attacker.getBaseEntity();
        if (!(stand.method_37908() instanceof class_3218 level)) return Set.of();
        class_243 pos = user.method_19538();
        // The wave is drawn one block above the user before any targets are searched, so it shows
        // even when nothing is struck.
        wave(level, pos.method_1031(0, 1, 0), this.radius);
        Set<class_1309> struck = new HashSet<>();
        // The grown box is a cube, and the squared-distance test trims it to a sphere around pos.
        // With radius 5, an entity offset by (4, 0, 4) lies in the box, but 32 > 25 keeps it out.
        for (class_1309 entity : level.method_8390(class_1309.class,
                user.method_5829().method_1014(this.radius),
                e -> SCRTargets.isValid(e, user, stand, false)
                        && e.method_5707(pos) <= this.radius * this.radius
                        && !RequiemBossEntity.ignores(e))) {
            // The first effect lasts blindTicks at amplifier 0 and the second lasts slowTicks at
            // amplifier 2. Both are reapplied on every hit, with the user as their source.
            entity.method_37222(
                    new class_1293(class_1294.field_5919, this.blindTicks, 0, false, false, true), user);
            entity.method_37222(
                    new class_1293(class_1294.field_5909, this.slowTicks, 2, false, false, true), user);
            // Sleep is added only when absent, so a target already asleep keeps its remaining time
            // and amplifier and is not reset to 40 ticks.
            if (!entity.method_6059(SCREffects.REQUIEM_SLEEP.get()))
                entity.method_37222(new class_1293(SCREffects.REQUIEM_SLEEP.get(),
                        SLEEP_TICKS, SLEEP_AMPLIFIER, false, false, true), user);
            level.method_14199(SCRParticles.ZZZ.get(), entity.method_23317(),
                    entity.method_23318() + entity.method_17682() + 0.2, entity.method_23321(),
                    4, 0.25, 0.15, 0.25, 0.0);
            // The set holds each entity once. The size logged below is the number of distinct
            // entities hit.
            struck.add(entity);
        }
        SCRMod.ability("Requiem Lullaby: {} afectados", struck.size());
        return struck;
    }

    /** Dibuja anillos concéntricos de humo morado y partículas sueltas alrededor del centro dado. */
    private static void wave(class_3218 level, class_243 c, float radius) {
        // One ring is drawn for each whole block from 1 up to radius, with r * 10 points. Radius 3
        // gives rings of 10, 20 and 30, for 60 particles. Radius 3.5 still stops at 3, and a
        // radius below 1 draws no ring.
        for (float r = 1; r <= radius; r += 1f) {
            int count = (int) (r * 10);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                // The ring height is -0.6 + r * 0.05 below the centre, so outer rings sit slightly
                // higher: ring 1 is at -0.55 and ring 3 at -0.45.
                level.method_14199(SCRSmokeAction.PURPLE,
                        c.field_1352 + Math.cos(angle) * r, c.field_1351 - 0.6 + r * 0.05,
                        c.field_1350 + Math.sin(angle) * r, 1, 0.02, 0.02, 0.02, 0.0);
            }
        }
        // Twelve extra particles go at a random angle and a random distance up to radius, from 0.5
        // to 1.5 blocks above the centre. Each call uses count 0 and the remaining arguments as
        // given.
        for (int i = 0; i < 12; i++) {
            double angle = level.field_9229.method_43058() * Math.PI * 2;
            double distance = level.field_9229.method_43058() * radius;
            level.method_14199(class_2398.field_11224,
                    c.field_1352 + Math.cos(angle) * distance, c.field_1351 + 0.5
                            + level.field_9229.method_43058(), c.field_1350 + Math.sin(angle) * distance,
                    0, 0.75 + level.field_9229.method_43058() * 0.15, 0, 0, 1);
        }
    }

    public @NotNull MoveType<LullabyMove<A>> getMoveType() { return Type.INSTANCE.cast(); }

    @Override
    protected @NotNull LullabyMove<A> getThis() { return this; }

    @Override
    public @NotNull LullabyMove<A> copy() {
        return copyExtras(new LullabyMove<>(this.getCooldown(), this.getWindup(), this.getDuration(),
                this.getMoveDistance(), this.radius, this.blindTicks, this.slowTicks));
    }

    public static final class Type extends AbstractMove.Type<LullabyMove<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {}

        protected App<RecordCodecBuilder.Mu<LullabyMove<?>>, LullabyMove<?>> buildCodec(
                RecordCodecBuilder.Instance<LullabyMove<?>> instance) {
            return instance.group(
                    extras(), cooldown(), windup(), duration(), moveDistance(),
                    Codec.FLOAT.fieldOf("radius").forGetter(LullabyMove::getRadius),
                    Codec.INT.fieldOf("blind_ticks").forGetter(LullabyMove::getBlindTicks),
                    Codec.INT.fieldOf("slow_ticks").forGetter(LullabyMove::getSlowTicks)
            ).apply(instance, applyExtras(LullabyMove::new));
        }
    }

    public static MoveType<?> type() { return Type.INSTANCE; }
}
