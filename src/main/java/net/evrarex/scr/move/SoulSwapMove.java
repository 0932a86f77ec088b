/*
 * Starts a soul swap with the living entity the user is aiming at, and only on a class_3218 level.
 * perform casts a ray from the user's eye through SCRTargets.raycast, with other Stands left out.
 * It rejects entities that RequiemUltimate or RequiemBossEntity exclude. Then it either plays a
 * miss effect or hands the target, travelTicks and standTicks to
 * SilverChariotRequiemEntity.startSoulSwap. The codec, the constructor and copy all carry the
 * three extra settings in the same order.
 */
package net.evrarex.scr.move;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.RequiemUltimate;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

/**
 * Soul Swap: inicia un intercambio de almas con el objetivo en la mira.
 * Si no hay objetivo valido, muestra particulas y un sonido de fallo.
 */
public final class SoulSwapMove<A extends IAttacker<? extends A, ?>>
        extends AbstractMove<SoulSwapMove<A>, A> {

    /**
     * Maximum ray length in blocks; the ray still stops at the first block it meets.
     */
    private final float range;
    private final int travelTicks;
    private final int standTicks;

    public SoulSwapMove(int cooldown, int windup, int duration, float moveDistance,
                        float range, int travelTicks, int standTicks) {
        super(cooldown, windup, duration, moveDistance);
        this.range = range;
        this.travelTicks = travelTicks;
        this.standTicks = standTicks;
    }

    public float getRange() {
        return range;
    }

    public int getTravelTicks() {
        return travelTicks;
    }

    public int getStandTicks() {
        return standTicks;
    }

    @Override
    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        class_1309 stand = attacker.getBaseEntity();
        // When the stand's level is not a class_3218, no swap starts and an empty set is returned.
        if (!(stand.method_37908() instanceof class_3218 level)) {
            return Set.of();
        }

        class_243 eye = user.method_33571();
        // Leniency 0.6 widens hits around the ray and grows the search box by 1.6. With range 20,
        // the ray ends 20 blocks along the look vector unless a block comes first. The false
        // argument keeps other Stands out of the candidates.
        class_3966 hit = SCRTargets.raycast(level, user, stand, eye, user.method_5720(), range, 0.6, false);
        // Los inmunes a la ultimate y los que el jefe ignora no cambian de alma.
        boolean immune = hit != null && (RequiemUltimate.immune(hit.method_17782())
                || RequiemBossEntity.ignores(hit.method_17782()));
        // immune can only be true when hit is non-null, so the message below reads hit safely. A
        // null hit gives the "nadie en la mira" text instead.
        if (hit == null || immune || !(hit.method_17782() instanceof class_1309 target)) {
            SCRMod.ability(immune ? "Soul Swap: " + hit.method_17782().method_5477().getString() + " no cambia de alma"
                    : "Soul Swap: nadie en la mira");
            // Fallo audible y visible.
            class_243 at = eye.method_1019(user.method_5720().method_1021(2.0));
            // The miss effects sit two blocks ahead of the eye along the look vector, so they
            // still show when nothing was hit.
            level.method_14199(class_2398.field_11207, at.field_1352, at.field_1351, at.field_1350, 6, 0.15, 0.15, 0.15, 0.01);
            level.method_14199(class_2398.field_22246, at.field_1352, at.field_1351, at.field_1350, 3, 0.1, 0.1, 0.1, 0.005);
            level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_23060,
                    class_3419.field_15248, 0.6F, 1.6F);
            return Set.of();
        }

        // Only SilverChariotRequiemEntity attackers start the swap; any other attacker still
        // returns the target without starting one.
        if (attacker instanceof SilverChariotRequiemEntity scr) {
            scr.startSoulSwap(target, travelTicks, standTicks);
        }
        return Set.of(target);
    }

    @Override
    public @NotNull MoveType<SoulSwapMove<A>> getMoveType() {
        return Type.INSTANCE.cast();
    }

    @Override
    protected @NotNull SoulSwapMove<A> getThis() {
        return this;
    }

    @Override
    public @NotNull SoulSwapMove<A> copy() {
        // copyExtras puts the shared move extras onto the new instance, which is built from the
        // same timing and swap settings.
        return copyExtras(new SoulSwapMove<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(),
                range, travelTicks, standTicks));
    }

    public static final class Type extends AbstractMove.Type<SoulSwapMove<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {
        }

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<SoulSwapMove<?>>, SoulSwapMove<?>> buildCodec(
                RecordCodecBuilder.Instance<SoulSwapMove<?>> instance) {
            // range, travel_ticks and stand_ticks use fieldOf rather than optionalFieldOf, so
            // decoding needs them present. Their order matches the constructor parameters.
            return instance.group(
                    extras(),
                    cooldown(),
                    windup(),
                    duration(),
                    moveDistance(),
                    Codec.FLOAT.fieldOf("range").forGetter(SoulSwapMove::getRange),
                    Codec.INT.fieldOf("travel_ticks").forGetter(SoulSwapMove::getTravelTicks),
                    Codec.INT.fieldOf("stand_ticks").forGetter(SoulSwapMove::getStandTicks)
            ).apply(instance, applyExtras(SoulSwapMove::new));
        }
    }

    public static MoveType<?> type() {
        return Type.INSTANCE;
    }
}
