/*
 * Gives STAND_BOOST for effectTicks to each player near the user who passes a liveness, team and
 * Stand check. A user who is not a player gets it as well. perform gathers those players from the
 * server level and marks each with a gold helix and a burst. It then draws a ground wave, plays a
 * sound and logs the count. The returned set holds every entity that got the effect.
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
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCREffects;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Requiem Boost: aplica el efecto STAND_BOOST a todo jugador con Stand dentro
 * del radio que sea el usuario o su aliado (o a todos, si el usuario no tiene
 * equipo). Si el usuario no es jugador, tambien lo recibe.
 */
public final class StandBoostMove<A extends IAttacker<? extends A, ?>>
        extends AbstractMove<StandBoostMove<A>, A> {

    /**
     * Gold dust drawn at each point of the ground wave in wave.
     */
    private static final class_2390 GOLD =
            new class_2390(new Vector3f(1.0f, 0.82f, 0.30f), 1.2f);

    private final float radius;
    private final int effectTicks;

    public StandBoostMove(int cooldown, int windup, int duration, float moveDistance,
                          float radius, int effectTicks) {
        super(cooldown, windup, duration, moveDistance);
        this.radius = radius;
        this.effectTicks = effectTicks;
    }

    public float getRadius() {
        return radius;
    }

    public int getEffectTicks() {
        return effectTicks;
    }

    @Override
    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        class_1309 stand = attacker.getBaseEntity();
        if (!(stand.method_37908() instanceof class_3218 level)) {
            return Set.of();
        }

        // center serves as the wave origin and as the point each candidate's squared distance is
        // measured from.
        class_243 center = user.method_19538();
        Set<class_1309> boosted = new HashSet<>();
        // The query box is the user's bounding box grown by radius, a cube reaching past the
        // sphere; the radius * radius check trims it. With radius 8, a player in a box corner
        // about 13.9 blocks away is dropped. If the user has no team, any player passes the team
        // test; otherwise only the user or the user's allies do.
        for (class_1657 candidate : level.method_8390(class_1657.class,
                user.method_5829().method_1014(radius),
                p -> p.method_5805() && !p.method_7325() && p.method_5707(center) <= radius * radius
                        && (user.method_5781() == null || p == user || p.method_5722(user))
                        // Solo se potencian Stands reales.
                        && !StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(p).getType()))) {
            // The effect uses amplifier 0 and names user as its source. Players get false as the
            // fifth argument, while the non-player user below gets true.
            candidate.method_37222(new class_1293(SCREffects.STAND_BOOST.get(), effectTicks, 0, false, false, true), user);
            SCRFx.helix(level, SCRFx.GOLD_TO_WHITE, candidate, 3, 14);
            level.method_14199(class_2398.field_11207,
                    candidate.method_23317(), candidate.method_23318() + candidate.method_17682() + 0.3, candidate.method_23321(),
                    6, 0.2, 0.1, 0.2, 0.03);
            boosted.add(candidate);
        }
        // Un usuario que no es jugador tambien recibe el efecto.
        if (!(user instanceof class_1657)) {
            // This path skips the team and Stand checks, so a non-player user is boosted without
            // any Stand component lookup.
            user.method_37222(new class_1293(SCREffects.STAND_BOOST.get(), effectTicks, 0, false, true, true), user);
            boosted.add(user);
        }

        // Onda dorada a ras de piso + anillo hacia blanco en el borde del radio.
        wave(level, center.method_1031(0.0, 0.2, 0.0), radius);
        level.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14703,
                class_3419.field_15248, 1.2F, 1.4F);
        // effectTicks / 20 is integer division, so 100 ticks logs 5 s and 30 ticks logs 1 s.
        SCRMod.ability("Requiem Boost: {} Stands potenciados por {} s", boosted.size(), effectTicks / 20);
        return boosted;
    }

    /**
     * Draws rings from r = 0.5 up to radius in steps of 0.75, each with 12 * r points truncated.
     * So radius 3 gives rings at 0.5, 1.25, 2.0 and 2.75, with 6, 15, 24 and 33 points. A radius
     * below 0.5 draws no inner rings, leaving only the edge ring and the upward burst.
     */
    private static void wave(class_3218 level, class_243 center, float radius) {
        for (float r = 0.5F; r <= radius; r += 0.75F) {
            int points = (int) (12 * r);
            for (int i = 0; i < points; i++) {
                double angle = 2.0 * Math.PI * i / points;
                level.method_14199(GOLD, center.field_1352 + Math.cos(angle) * r, center.field_1351,
                        center.field_1350 + Math.sin(angle) * r, 1, 0.0, 0.05, 0.0, 0.0);
            }
        }
        // The edge ring sits 0.1 above the wave. The last burst rises 1.0 above center and spreads
        // horizontally by 0.3 of the radius.
        SCRFx.ring(level, SCRFx.GOLD_TO_WHITE, center.method_1031(0.0, 0.1, 0.0), radius, 4.0);
        level.method_14199(class_2398.field_11207,
                center.field_1352, center.field_1351 + 1.0, center.field_1350, 30, radius * 0.3, 0.8, radius * 0.3, 0.02);
    }

    @Override
    public @NotNull MoveType<StandBoostMove<A>> getMoveType() {
        return Type.INSTANCE.cast();
    }

    @Override
    protected @NotNull StandBoostMove<A> getThis() {
        return this;
    }

    @Override
    public @NotNull StandBoostMove<A> copy() {
        // The copy is rebuilt with the same timing, radius and effectTicks, and copyExtras keeps
        // the shared extras.
        return copyExtras(new StandBoostMove<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(),
                radius, effectTicks));
    }

    public static final class Type extends AbstractMove.Type<StandBoostMove<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {
        }

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<StandBoostMove<?>>, StandBoostMove<?>> buildCodec(
                RecordCodecBuilder.Instance<StandBoostMove<?>> instance) {
            // radius and effect_ticks are required keys, listed in constructor order after the
            // shared move fields.
            return instance.group(
                    extras(),
                    cooldown(),
                    windup(),
                    duration(),
                    moveDistance(),
                    Codec.FLOAT.fieldOf("radius").forGetter(StandBoostMove::getRadius),
                    Codec.INT.fieldOf("effect_ticks").forGetter(StandBoostMove::getEffectTicks)
            ).apply(instance, applyExtras(StandBoostMove::new));
        }
    }

    public static MoveType<?> type() {
        return Type.INSTANCE;
    }
}
