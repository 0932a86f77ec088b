/*
 * Gives STAND_REBELLION for effectTicks to the entity the user aims at, switching to a Stand's
 * user when the ray hits a Stand. perform runs SCRTargets.raycast with Stands included. When
 * nothing valid is hit, it logs a miss and stops. Otherwise it applies the effect with user as
 * source, adds particles and a sound at the target, and returns it as the only affected entity.
 */
package net.evrarex.scr.move;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.stand.StandEntity;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCRSounds;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

/**
 * Stand Rebellion: aplica el efecto STAND_REBELLION a la entidad en la mira
 * (o al usuario del Stand en la mira) durante {@code effectTicks}.
 */
public final class StandRebellionMove<A extends IAttacker<? extends A, ?>>
        extends AbstractMove<StandRebellionMove<A>, A> {

    /**
     * Ray length in blocks, cut short at the first block.
     */
    private final float range;
    private final int effectTicks;

    public StandRebellionMove(int cooldown, int windup, int duration, float moveDistance,
                              float range, int effectTicks) {
        super(cooldown, windup, duration, moveDistance);
        this.range = range;
        this.effectTicks = effectTicks;
    }

    public float getRange() {
        return range;
    }

    public int getEffectTicks() {
        return effectTicks;
    }

    @Override
    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        class_1309 stand = attacker.getBaseEntity();
        // Outside a class_3218 level nothing happens and an empty set is returned.
        if (!(stand.method_37908() instanceof class_3218 level)) {
            return Set.of();
        }

        // includeStands is true, so other users' Stands can be hit. SCRTargets.isValid still
        // rejects the user's own Stand, and rejects allied Stands when friendly fire is off.
        var hit = SCRTargets.raycast(level, user, stand, user.method_33571(), user.method_5720(), range, 0.6, true);
        if (hit == null || !(hit.method_17782() instanceof class_1309 found)) {
            SCRMod.ability("Stand Rebellion: nadie en la mira");
            return Set.of();
        }
        // Si se apunta a un Stand, el objetivo es su usuario.
        class_1309 target = found instanceof StandEntity<?, ?> s && s.getUser() != null
                ? s.getUser() : found;

        // A Stand whose user is null stays the target itself. The log shows whole seconds by
        // integer division, so 90 ticks reads as 4 s.
        SCRMod.ability("Stand Rebellion: {} por {} s", target.method_5477().getString(), effectTicks / 20);
        // The effect uses amplifier 0 and passes user as its source.
        target.method_37222(new class_1293(SCREffects.STAND_REBELLION.get(), effectTicks, 0, false, true, true), user);
        // Particles rise from 0.6 of the target's height. The sound below uses the same
        // coordinates without that height offset.
        level.method_14199(class_2398.field_11249, target.method_23317(), target.method_23318() + target.method_17682() * 0.6,
                target.method_23321(), 20, 0.3, 0.5, 0.3, 0.05);
        level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                SCRSounds.STAND_REBELLION.get(), class_3419.field_15248, 1.0F, 1.0F);
        return Set.of(target);
    }

    @Override
    public @NotNull MoveType<StandRebellionMove<A>> getMoveType() {
        return Type.INSTANCE.cast();
    }

    @Override
    protected @NotNull StandRebellionMove<A> getThis() {
        return this;
    }

    @Override
    public @NotNull StandRebellionMove<A> copy() {
        // The copy reuses the timing, range and effectTicks, and copyExtras keeps the shared
        // extras.
        return copyExtras(new StandRebellionMove<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(),
                range, effectTicks));
    }

    public static final class Type extends AbstractMove.Type<StandRebellionMove<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {
        }

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<StandRebellionMove<?>>, StandRebellionMove<?>> buildCodec(
                RecordCodecBuilder.Instance<StandRebellionMove<?>> instance) {
            // range and effect_ticks are required keys, listed in constructor order after the
            // shared move fields.
            return instance.group(
                    extras(),
                    cooldown(),
                    windup(),
                    duration(),
                    moveDistance(),
                    Codec.FLOAT.fieldOf("range").forGetter(StandRebellionMove::getRange),
                    Codec.INT.fieldOf("effect_ticks").forGetter(StandRebellionMove::getEffectTicks)
            ).apply(instance, applyExtras(StandRebellionMove::new));
        }
    }

    public static MoveType<?> type() {
        return Type.INSTANCE;
    }
}
