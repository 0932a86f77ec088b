/*
 * Opens the reflect window on a SilverChariotRequiemEntity for a tick count read from data.
 * perform has no other effect and always returns an empty set, and other attacker types are
 * ignored. The nested Type adds a required reflect_ticks field to the shared move fields, and copy
 * carries that count into the new instance.
 */
package net.evrarex.scr.move;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

/** Opens SCR's reflect window for the configured number of ticks. */
public final class ReflectionMove<A extends IAttacker<? extends A, ?>> extends AbstractMove<ReflectionMove<A>, A> {
    private final int reflectTicks;

    public ReflectionMove(int cd, int windup, int duration, float move, int reflectTicks) {
        super(cd, windup, duration, move);
        this.reflectTicks = reflectTicks;
    }

    public int getReflectTicks() { return this.reflectTicks; }

    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        // The window length comes only from reflectTicks. The move's duration goes to the base
        // class on its own, so the two can differ.
        if (attacker instanceof SilverChariotRequiemEntity scr) scr.startReflect(this.reflectTicks);
        return Set.of();
    }

    public @NotNull MoveType<ReflectionMove<A>> getMoveType() { return Type.INSTANCE.cast(); }

    @Override
    protected @NotNull ReflectionMove<A> getThis() { return this; }

    @Override
    public @NotNull ReflectionMove<A> copy() {
        return copyExtras(new ReflectionMove<>(this.getCooldown(), this.getWindup(), this.getDuration(),
                this.getMoveDistance(), this.reflectTicks));
    }

    public static final class Type extends AbstractMove.Type<ReflectionMove<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {}

        protected App<RecordCodecBuilder.Mu<ReflectionMove<?>>, ReflectionMove<?>> buildCodec(
                RecordCodecBuilder.Instance<ReflectionMove<?>> instance) {
            return instance.group(
                    extras(), cooldown(), windup(), duration(), moveDistance(),
                    Codec.INT.fieldOf("reflect_ticks").forGetter(ReflectionMove::getReflectTicks)
            ).apply(instance, applyExtras(ReflectionMove::new));
        }
    }

    public static MoveType<?> type() { return Type.INSTANCE; }
}
