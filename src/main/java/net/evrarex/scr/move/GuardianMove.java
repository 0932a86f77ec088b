/*
 * Defines a move whose only effect is to switch the guardian state on a
 * SilverChariotRequiemEntity, passing a flag that picks the straight or the radial variant.
 * perform always returns an empty set, and attackers of any other type get no effect. The nested
 * Type builds the codec that reads and writes the flag with the shared move fields. copy builds a
 * new instance from the same values through the constructor and copyExtras.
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

/**
 * Toggles SCR's guardian defense, either radial or straight.
 */
public final class GuardianMove<A extends IAttacker<? extends A, ?>> extends AbstractMove<GuardianMove<A>, A> {
    private final boolean straight;

    public GuardianMove(int cooldown, int windup, int duration, float moveDistance, boolean straight) {
        super(cooldown, windup, duration, moveDistance);
        this.straight = straight;
    }

    public boolean isStraight() { return this.straight; }

    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        if (attacker instanceof SilverChariotRequiemEntity scr) {
            // The same method is called with the same flag on every use, so what a repeated use
            // does depends wholly on toggleGuardian.
            scr.toggleGuardian(user, this.straight);
        }
        return Set.of();
    }

    public @NotNull MoveType<GuardianMove<A>> getMoveType() { return Type.INSTANCE.cast(); }

    @Override
    protected @NotNull GuardianMove<A> getThis() { return this; }

    @Override
    public @NotNull GuardianMove<A> copy() {
        return copyExtras(new GuardianMove<>(
                this.getCooldown(), this.getWindup(), this.getDuration(), this.getMoveDistance(), this.straight));
    }

    public static final class Type extends AbstractMove.Type<GuardianMove<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {}

        protected App<RecordCodecBuilder.Mu<GuardianMove<?>>, GuardianMove<?>> buildCodec(
                RecordCodecBuilder.Instance<GuardianMove<?>> instance) {
            return instance.group(
                    extras(), cooldown(), windup(), duration(), moveDistance(),
                    Codec.BOOL.optionalFieldOf("straight", false).forGetter(GuardianMove::isStraight)
            ).apply(instance, applyExtras(GuardianMove::new));
        }
    }

    public static MoveType<?> type() { return Type.INSTANCE; }
}
