/*
 * Runs the Requiem ultimate from the user's position. Valid, non-immune entities inside a
 * spherical radius are put to sleep. Every living entity in the radius box, with no filter, gets
 * an 80-tick effect. The move then draws ground rings, a column over the stand and a burst, plays
 * two sounds, and sends fog to clients. Last, it hands the sleepers to RequiemUltimate.schedule
 * along with the mutation chance and revert time, and returns them. The nested Type reads four
 * required fields, and copy rebuilds the move from them.
 */
package net.evrarex.scr.move;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Set;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.RequiemSleepEffect;
import net.evrarex.scr.ability.RequiemUltimate;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.net.SCRNet;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Duerme a los objetivos dentro del radio, envía la niebla y programa las mutaciones del Requiem.</p>
 */
public final class RequiemMove<A extends IAttacker<? extends A, ?>> extends AbstractMove<RequiemMove<A>, A> {
    private final float radius;
    private final int sleepTicks;
    private final float mutationChance;
    private final int revertTicks;

    /**
     * The fog length is fixed here, not read from data, so it does not follow sleepTicks or
     * revertTicks.
     */
    public static final int FOG_TICKS = 600; // 30 s

    public RequiemMove(int cd, int windup, int duration, float move, float radius,
                       int sleepTicks, float mutationChance, int revertTicks) {
        super(cd, windup, duration, move);
        this.radius = radius;
        this.sleepTicks = sleepTicks;
        this.mutationChance = mutationChance;
        this.revertTicks = revertTicks;
    }

    public float getRadius() { return this.radius; }

    public int getSleepTicks() { return this.sleepTicks; }

    public float getMutationChance() { return this.mutationChance; }

    public int getRevertTicks() { return this.revertTicks; }

    public @NotNull Set<class_1309> perform(A attacker, class_1309 user) {
        class_1309 stand = attacker.getBaseEntity();
        if (!(stand.method_37908() instanceof class_3218 level)) return Set.of();
        class_243 c = user.method_19538();
        // The box query is trimmed to a sphere by squared distance. Bosses that ignore an entity,
        // and entities RequiemUltimate reports as immune, are left out.
        List<class_1309> sleepers = level.method_8390(class_1309.class,
                user.method_5829().method_1014(this.radius),
                e -> SCRTargets.isValid(e, user, stand, false)
                        && e.method_5707(c) <= this.radius * this.radius
                        && !RequiemBossEntity.ignores(e) && !RequiemUltimate.immune(e));
        // Sleep is applied to each target before schedule runs below, so the scheduler receives
        // entities that are already asleep.
        for (class_1309 t : sleepers) RequiemSleepEffect.sleep(t, this.sleepTicks, user);

        // Efecto de vista reducida para todas las entidades dentro de la caja del radio.
        for (class_1309 e : level.method_18467(class_1309.class,
                user.method_5829().method_1014(this.radius)))
            e.method_6092(new class_1293(class_1294.field_38092, 80, 0, false, false, false));

        // Anillos concéntricos en el suelo, uno cada 3 bloques hasta el radio.
        for (float r = 3f; r <= this.radius; r += 3f) {
            // Radius 10 gives rings at 3, 6 and 9 with 15, 30 and 45 points. A radius under 3
            // draws no rings.
            int count = (int) (r * 5);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                level.method_14199(SCRFx.PURPLE_TO_BLACK,
                        c.field_1352 + Math.cos(angle) * r, c.field_1351 + 0.3,
                        c.field_1350 + Math.sin(angle) * r, 1, 0.0, 0.1, 0.0, 0.0);
            }
        }
        // Columna morada sobre el stand y estallido de partículas.
        class_243 s = stand.method_19538();
        // The column and the burst centre on the stand's position, while the rings, sounds and fog
        // centre on the user's.
        SCRFx.column(level, SCRFx.PURPLE_TO_BLACK, s, 6.0, 40);
        level.method_14199(class_2398.field_11207,
                s.field_1352, s.field_1351 + 1.6, s.field_1350, 25, 0.2, 0.2, 0.2, 0.15);
        // Both sounds play at the user's position with volume 3.0 and pitch 0.5, and a null player
        // is passed.
        level.method_43128(null, c.field_1352, c.field_1351, c.field_1350,
                class_3417.field_38830, class_3419.field_15248, 3.0F, 0.5F);
        level.method_43128(null, c.field_1352, c.field_1351, c.field_1350,
                class_3417.field_19344, class_3419.field_15248, 3.0F, 0.5F);

        SCRMod.ability("Requiem: {} se duermen", sleepers.size());
        // The fog uses the same centre and radius as the sleep area, for FOG_TICKS.
        SCRNet.sendFog(level, c, this.radius, FOG_TICKS);
        // mutationChance and revertTicks are used only here. The same list of sleepers is passed
        // through.
        RequiemUltimate.schedule(level, sleepers, this.sleepTicks, this.mutationChance, this.revertTicks);
        // The list is copied into a new unmodifiable set, so callers cannot change what the move
        // caught.
        return Set.copyOf(sleepers);
    }

    public @NotNull MoveType<RequiemMove<A>> getMoveType() { return Type.INSTANCE.cast(); }

    @Override
    protected @NotNull RequiemMove<A> getThis() { return this; }

    @Override
    public @NotNull RequiemMove<A> copy() {
        return copyExtras(new RequiemMove<>(this.getCooldown(), this.getWindup(), this.getDuration(),
                this.getMoveDistance(), this.radius, this.sleepTicks,
                this.mutationChance, this.revertTicks));
    }

    public static final class Type extends AbstractMove.Type<RequiemMove<?>> {
        public static final Type INSTANCE = new Type();

        private Type() {}

        protected App<RecordCodecBuilder.Mu<RequiemMove<?>>, RequiemMove<?>> buildCodec(
                RecordCodecBuilder.Instance<RequiemMove<?>> instance) {
            return instance.group(
                    extras(), cooldown(), windup(), duration(), moveDistance(),
                    Codec.FLOAT.fieldOf("radius").forGetter(RequiemMove::getRadius),
                    Codec.INT.fieldOf("sleep_ticks").forGetter(RequiemMove::getSleepTicks),
                    Codec.FLOAT.fieldOf("mutation_chance").forGetter(RequiemMove::getMutationChance),
                    Codec.INT.fieldOf("revert_ticks").forGetter(RequiemMove::getRevertTicks)
            ).apply(instance, applyExtras(RequiemMove::new));
        }
    }

    public static MoveType<?> type() { return Type.INSTANCE; }
}
