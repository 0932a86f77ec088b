package net.evrarex.scr.move;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.core.MoveAction;
import net.arna.jcraft.api.attack.core.MoveActionType;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5699;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Humo morado. Dos modos:
 * <ul>
 *   <li><b>Humo</b> (por defecto): nube de humo sobre cada objetivo tocado.</li>
 *   <li><b>Veneno</b> ({@code venom = true}): particulas de veneno sobre los
 *       objetivos tocados y envenenamiento I durante 4 segundos. Con Silver
 *       Chariot Requiem solo ocurre si tiene flecha.</li>
 * </ul>
 * Sin objetivos, en ambos modos sale una nube de humo delante del stand.
 */
public final class SCRSmokeAction extends MoveAction<SCRSmokeAction, IAttacker<?, ?>> {
    /** Polvo morado de la nube de humo. */
    public static final class_2390 PURPLE =
            new class_2390(new Vector3f(0.45f, 0.08f, 0.70f), 1.6f);

    /**
     * Particle count per burst. In smoke mode puff splits it into full, half and a third by
     * integer division, so the default of 12 gives 12, 6 and 4 particles.
     */
    private final int amount;
    private final boolean venom;

    private SCRSmokeAction(int amount, boolean venom) {
        this.amount = amount;
        this.venom = venom;
    }

    public static SCRSmokeAction smoke(int amount) {
        return new SCRSmokeAction(amount, false);
    }

    /**
     * Venom mode. Whether it poisons is decided per call to perform, from the attacker at that
     * moment.
     */
    public static SCRSmokeAction venom(int amount) {
        return new SCRSmokeAction(amount, true);
    }

    public int getAmount() {
        return amount;
    }

    public boolean isVenom() {
        return venom;
    }

    @Override
    public void perform(IAttacker<?, ?> attacker, class_1309 user, Set<class_1309> targets) {
        // Nothing runs unless the attacker's world is a class_3218, because all particle calls
        // below take that type.
        if (!(attacker.getEntityWorld() instanceof class_3218 level)) {
            return;
        }
        // The fallback puff fires only when no targets are passed. It is not used when targets
        // exist but are all skipped.
        if (targets.isEmpty()) {
            // Sin objetivo: rafaga al frente del stand.
            class_1309 stand = attacker.getBaseEntity();
            class_243 pos = stand.method_33571().method_1019(stand.method_5720().method_1021(1.2)).method_1031(0.0, -0.4, 0.0);
            // Uses a slightly wider spread (0.35) than the per-target puff (0.30).
            puff(level, pos, amount, 0.35);
            return;
        }

        for (class_1309 t : targets) {
            class_243 at = t.method_19538().method_1031(0.0, t.method_17682() * 0.6, 0.0);
            if (venom) {
                // Sin flecha, Silver Chariot Requiem no envenena.
                if (attacker instanceof SilverChariotRequiemEntity scr && !scr.hasArrow()) {
                    continue;
                }
                // 80 ticks with amplifier 0 matches the class doc's four seconds of Poison I.
                t.method_6092(new class_1293(class_1294.field_5899, 80, 0));
                // Venom particles use the full amount, unlike puff, which splits it.
                level.method_14199(SCRFx.VENOM, at.field_1352, at.field_1351, at.field_1350, amount, 0.3, 0.35, 0.3, 0.0);
            } else {
                puff(level, at, amount, 0.30);
            }
        }
    }

    /** Nube de humo morado: polvo morado mas dos particulas vanilla. */
    public static void puff(class_3218 level, class_243 pos, int amount, double spread) {
        // Counts of amount / 2 and amount / 3 round down. Amounts of 1 or 2 therefore spawn none
        // of the third kind, and an amount of 1 spawns none of the second either.
        level.method_14199(PURPLE, pos.field_1352, pos.field_1351, pos.field_1350, amount, spread, spread, spread, 0.010);
        level.method_14199(class_2398.field_11249, pos.field_1352, pos.field_1351, pos.field_1350, amount / 2, spread, spread, spread, 0.020);
        level.method_14199(class_2398.field_11216, pos.field_1352, pos.field_1351, pos.field_1350, amount / 3, spread * 0.6, spread * 0.6, spread * 0.6, 0.008);
    }

    @Override
    public @NotNull MoveActionType<SCRSmokeAction> getType() {
        return Type.INSTANCE;
    }

    public static final class Type extends MoveActionType<SCRSmokeAction> {
        public static final Type INSTANCE = new Type();

        private Type() {
        }

        @Override
        public Codec<SCRSmokeAction> getCodec() {
            // Missing fields fall back to 12 and false. The field order after runMoment must match
            // the constructor's (amount, venom) order.
            return RecordCodecBuilder.create(instance -> instance.group(
                    runMoment(),
                    class_5699.field_33442.optionalFieldOf("amount", 12).forGetter(SCRSmokeAction::getAmount),
                    Codec.BOOL.optionalFieldOf("venom", false).forGetter(SCRSmokeAction::isVenom)
            ).apply(instance, apply(SCRSmokeAction::new)));
        }
    }
}
