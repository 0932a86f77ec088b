package net.evrarex.scr.ability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.boss.RomeNpc;
import net.evrarex.scr.client.SCRClientHooks;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.platform.SCRPlatform;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.jetbrains.annotations.Nullable;

/**
 * Requiem: empareja criaturas al azar, les intercambia la posición y, si son de tipos distintos,
 * cada una adopta por un tiempo el aspecto y el tamaño de la otra. Quedan fuera los RomeNpc, los
 * que el boss ignora y los inmunes a la ultimate.
 */
public final class RequiemSouls {

    /**
     * Data key of the compound tag holding the borrowed type id and the remaining ticks.
     */
    static final String KEY = "jcraft_scr_soul_look";
    /** Caché de ancho, alto y altura de ojos por tipo de entidad. */
    private static final Map<class_1299<?>, float[]> BODIES = new ConcurrentHashMap<>();

    private RequiemSouls() {}

    /**
     * Empareja un alma con otra (al azar) y cruza sus aspectos. Devuelve la entidad sin pareja
     * si la cantidad es impar.
     */
    public static List<class_1308> pair(class_3218 level, List<class_1308> mobs, int revertTicks) {
        List<class_1308> shuffled = new ArrayList<>(mobs);
        // RomeNpc, mobs the boss ignores and mobs immune to the ultimate never take part, not even
        // as the leftover.
        shuffled.removeIf(m -> m instanceof RomeNpc || RequiemBossEntity.ignores(m) || RequiemUltimate.immune(m));
        Collections.shuffle(shuffled, new Random(level.field_9229.method_43055()));
        int pairs = 0;
        for (int i = 0; i + 1 < shuffled.size(); i += 2) {
            class_1308 a = shuffled.get(i);
            class_1308 b = shuffled.get(i + 1);
            class_243 pa = a.method_19538();
            class_243 pb = b.method_19538();
            class_1299<?> ta = a.method_5864();
            class_1299<?> tb = b.method_5864();
            // Both positions were read before either teleport, so each mob lands where the other
            // stood.
            a.method_5859(pb.field_1352, pb.field_1351, pb.field_1350);
            b.method_5859(pa.field_1352, pa.field_1351, pa.field_1350);
            // Only the first mob of the pair takes the other's yaw.
            a.method_36456(b.method_36454());
            // Mobs of the same type only swap places; no disguise is applied.
            if (ta != tb) {
                disguise(level, a, tb, revertTicks);
                disguise(level, b, ta, revertTicks);
            }
            for (class_243 p : new class_243[]{pa, pb}) {
                level.method_14199(class_2398.field_22246, p.field_1352, p.field_1351 + 1.0, p.field_1350,
                        10, 0.3, 0.5, 0.3, 0.03);
            }
            pairs++;
        }
        SCRMod.ability("Requiem: {} parejas de almas cruzadas", pairs);
        // 5 eligible mobs give 2 pairs and return the fifth shuffled mob; an even count returns an
        // empty list.
        return shuffled.size() % 2 == 1 ? List.of(shuffled.get(shuffled.size() - 1)) : List.of();
    }

    private static void disguise(class_3218 level, class_1308 mob, class_1299<?> look, int ticks) {
        class_2487 tag = new class_2487();
        tag.method_10582("look", class_1299.method_5890(look).toString());
        tag.method_10569("ticks", ticks);
        SCRPlatform.data(mob).method_10566(KEY, tag);
        // Recalcula el tamaño con el cuerpo prestado (ver resize).
        mob.method_18382();
        SCRNet.sendDisguise(level, mob, look); // al instante, a los que ven
    }

    /**
     * Tamaño y altura de ojos del cuerpo prestado para la pose de pie. Null si la pose es otra o
     * la entidad no lleva disfraz.
     */
    @Nullable
    public static Body resize(class_1308 mob, class_4050 pose) {
        // Only the standing pose uses the borrowed size.
        if (pose != class_4050.field_18076) return null;
        // The client reads the type it got over the network, by entity id. The server reads it
        // from the entity's data.
        class_1299<?> look = mob.method_37908().field_9236
                ? SCRClientHooks.lookOf(mob.method_5628())
                : lookOf(mob).orElse(null);
        float[] body = look == null ? null : bodyOf(look, mob.method_37908());
        // Tamaño + altura de ojos del cuerpo prestado.
        return body == null ? null : new Body(class_4048.method_18384(body[0], body[1]), body[2]);
    }

    /** Pose derivada de un cuerpo prestado: tamaño + altura de ojos. */
    public record Body(class_4048 size, float eyeHeight) {}

    private static float[] bodyOf(class_1299<?> look, class_1937 level) {
        // Sizes are measured once per type from an instance built by that type, then reused.
        float[] body = BODIES.computeIfAbsent(look, type -> {
            class_1297 spawned = type.method_5883(level);
            return spawned instanceof class_1309 living
                    ? new float[]{living.method_17681(), living.method_17682(), living.method_5751()}
                    : new float[0];
        });
        return body.length == 3 ? body : null;
    }

    static void release(class_3218 level, class_1297 e) {
        // Does nothing if the entity has no disguise.
        if (SCRPlatform.data(e).method_10545(KEY)) {
            SCRPlatform.data(e).method_10551(KEY);
            e.method_18382();
            SCRNet.sendDisguise(level, e, null);
        }
    }

    /** Tipo prestado del que lleva alma ajena, según los datos de la entidad. */
    public static Optional<class_1299<?>> lookOf(class_1297 e) {
        return SCRPlatform.data(e).method_10545(KEY)
                ? class_1299.method_5898(SCRPlatform.data(e).method_10562(KEY).method_10558("look"))
                : Optional.empty();
    }

    /** Caducidad del disfraz: vuelve a su cuerpo y alma originales. */
    public static void tick(class_1309 e) {
        if (!(e.method_37908() instanceof class_3218 level)
                || !SCRPlatform.data(e).method_10545(KEY)) {
            return;
        }
        class_2487 tag = SCRPlatform.data(e).method_10562(KEY);
        // Countdown: a tag with 200 ticks ends on the 200th call, when the value reaches 0.
        int ticks = tag.method_10550("ticks") - 1;
        if (ticks > 0) {
            tag.method_10569("ticks", ticks);
            // On the entity's first tick, a disguise that came with the entity's data gets its
            // borrowed size.
            if (e.field_6012 == 1) e.method_18382(); // recalcula el tamaño en el primer tick de la entidad
            return;
        }
        SCRPlatform.data(e).method_10551(KEY);
        e.method_18382();
        SCRNet.sendDisguise(level, e, null);
        level.method_14199(class_2398.field_22246, e.method_23317(), e.method_23318() + 1.0, e.method_23321(),
                10, 0.3, 0.5, 0.3, 0.03);
    }

    /** Envía el disfraz a un jugador que empieza a ver la entidad. */
    public static void onStartTracking(class_3222 player, class_1297 target) {
        // A player who starts watching missed the original packet, so the current look is sent to
        // that player only.
        lookOf(target).ifPresent(look -> SCRNet.sendDisguiseTo(player, target, look));
    }
}
