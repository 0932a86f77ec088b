/*
 * Shoots a limb from the stand's shoulder along the user's look vector. It runs an entity trace
 * and a block trace over the same range and takes the limb length from whichever result applies.
 * The stand shows the limb through launchLimb, and a caught living target goes through
 * processTarget and may then be grabbed. The nested Type serializes the shared attack fields plus
 * a required range, and copy rebuilds the move from those values.
 */
package net.evrarex.scr.move;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;
import java.util.Set;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.arna.jcraft.common.util.JUtils;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

/**
 * Launches a limb from SCR's shoulder along the user's look direction.
 *
 * <p>The limb extends until it hits a living target or a block within the
 * configured range. A hit target is damaged and, unless it was blocking,
 * grabbed.</p>
 */
public final class LimbLaunchAttack<A extends IAttacker<? extends A, ?>>
        extends AbstractSimpleAttack<LimbLaunchAttack<A>, A> {
    private final float range;

    public LimbLaunchAttack(int cd, int windup, int duration, float move,
                            float damage, int stun, float knockback, float range) {
        // The last two base parameters are fixed at 0f, and the codec does not read them, so data
        // cannot set them.
        super(cd, windup, duration, move, damage, stun, 0f, knockback, 0f);
        this.range = range;
    }

    public float getRange() { return this.range; }

    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        class_1309 stand = attacker.getBaseEntity();
        // Only a class_3218 level goes further. Anywhere else the method returns no targets and
        // launches nothing.
        if (!(stand.method_37908() instanceof class_3218 level)) return Set.of();
        class_243 dir = user.method_5720();
        class_243 start = SilverChariotRequiemEntity.limbShoulder(stand);
        class_3966 hit = SCRTargets.raycast(level, user, stand, start, dir, this.range, 0.0, true);
        // The block trace covers the segment from the shoulder to start + dir * range and uses the
        // stand as its context entity.
        class_239 block = level.method_17742(new class_3959(start, start.method_1019(dir.method_1021(this.range)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, stand));
        // The end point is the block hit position unless the trace reports type field_1333. In
        // that case the full-range point is used, and reach is then the distance to that end.
        class_243 end = block.method_17783() != class_239.class_240.field_1333 ? block.method_17784() : start.method_1019(dir.method_1021(this.range));
        float reach = (float) start.method_1022(end);
        class_1309 caught = hit != null && hit.method_17782() instanceof class_1309 living ? living : null;
        // A caught target replaces the block reach with the distance to the entity hit point minus
        // 0.45. The block result is not compared against it here.
        if (caught != null) reach = (float) start.method_1022(hit.method_17784()) - 0.45f;
        if (attacker instanceof SilverChariotRequiemEntity scr) {
            // The length never drops below 1. A target hit 1.2 blocks away gives 1.2 - 0.45 =
            // 0.75, so the limb is launched with length 1.0.
            scr.launchLimb(start, dir, Math.max(1.0f, reach));
        }
        if (caught != null) {
            class_243 point = hit.method_17784();
            level.method_14199(class_2398.field_11249, point.field_1352, point.field_1351, point.field_1350,
                    8, 0.15, 0.15, 0.15, 0.02);
        }
        SCRMod.ability("Limb Launch: {} a {} bloques",
                caught == null ? "sin objetivo" : "agarra a " + caught.method_5477().getString(),
                String.format(Locale.ROOT, "%.1f", reach));
        if (caught != null) {
            // Blocking is read before processTarget runs, so the grab decision uses the target's
            // state at impact, not whatever processTarget leaves behind.
            boolean blocked = JUtils.isBlocking(caught);
            processTarget(attacker, caught, class_243.field_1353, attacker.getDamageSource());
            // A blocked target is still processed and returned; only the grab is skipped, and only
            // a SilverChariotRequiemEntity attacker can grab.
            if (!blocked && attacker instanceof SilverChariotRequiemEntity scr) scr.startGrab(caught);
            return Set.of(caught);
        }
        return Set.of();
    }

    public @NotNull MoveType<LimbLaunchAttack<A>> getMoveType() {
        return Type.INSTANCE.cast();
    }

    @Override
    protected @NotNull LimbLaunchAttack<A> getThis() { return this; }

    @Override
    public @NotNull LimbLaunchAttack<A> copy() {
        return copyExtras(new LimbLaunchAttack<>(this.getCooldown(), this.getWindup(), this.getDuration(),
                this.getMoveDistance(), this.getDamage(), this.getStun(), this.getKnockback(), this.range));
    }

    public static final class Type extends AbstractSimpleAttack.Type<LimbLaunchAttack<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {}

        protected App<RecordCodecBuilder.Mu<LimbLaunchAttack<?>>, LimbLaunchAttack<?>> buildCodec(
                RecordCodecBuilder.Instance<LimbLaunchAttack<?>> instance) {
            return instance.group(
                    extras(), attackExtras(), cooldown(), windup(), duration(), moveDistance(),
                    damage(), stun(), knockback(),
                    Codec.FLOAT.fieldOf("range").forGetter(LimbLaunchAttack::getRange)
            ).apply(instance, applyAttackExtras(LimbLaunchAttack::new));
        }
    }

    public static MoveType<?> type() { return Type.INSTANCE; }
}
