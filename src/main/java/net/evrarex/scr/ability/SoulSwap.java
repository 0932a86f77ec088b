package net.evrarex.scr.ability;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.entity.WanderingRequiemEntity;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.registry.SCRTriggers;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * SOUL SWAP: intercambio de cuerpos entre dos {@link class_1309} cualesquiera (jugadores o mobs).
 * Cambian de sitio y de porcentaje de vida y, si ambos tienen Stand, también de Stand durante un
 * tiempo. El Requiem no se entrega: vaga aparte como {@link WanderingRequiemEntity}.
 * Los Stands se restauran solos en {@link #tick}.
 */
public final class SoulSwap {

    // Color del alma del usuario y del objetivo.
    private static final class_2390 USER_SOUL =
            new class_2390(new Vector3f(0.55f, 0.9f, 1.0f), 1.4f);
    private static final class_2390 TARGET_SOUL =
            new class_2390(new Vector3f(0.6f, 0.15f, 0.85f), 1.4f);

    /**
     * Storage key for the saved original stand, holding its type, skin and remaining ticks. Its
     * presence is what isSwapped reports, and tick removes it only after the original is back.
     */
    private static final String KEY = "jcraft_scr_soul_swap";

    /** Subcompuesto NBT que {@link #data} usa para los jugadores. */
    public static final String PERSISTED = "PlayerPersisted";

    private SoulSwap() {}

    /** Dos orbes que se cruzan entre los pechos de ambos según el progreso {@code t}. */
    public static void orbs(class_3218 level, class_1309 user, class_1309 target, float t) {
        class_243 a = chest(user);
        class_243 b = chest(target);
        // The vertical arc is sin(t·π)·1.5. It is 0 at both ends and peaks at 1.5 blocks at t =
        // 0.5, for example about 1.06 at t = 0.25.
        double arc = Math.sin(t * Math.PI) * 1.5;
        class_243 pa = a.method_35590(b, t).method_1031(0.0, arc, 0.0);
        // The target orb travels the opposite way at 0.6 of the arc height, so the two cross at
        // the midpoint without overlapping.
        class_243 pb = b.method_35590(a, t).method_1031(0.0, arc * 0.6, 0.0);
        // Only the user's orb is thinned to 2 particles during the first 20% of travel. The
        // target's orb always uses 5.
        int n = t < 0.2f ? 2 : 5;
        level.method_14199(USER_SOUL, pa.field_1352, pa.field_1351, pa.field_1350, n, 0.07, 0.07, 0.07, 0.0);
        level.method_14199(class_2398.field_11207, pa.field_1352, pa.field_1351, pa.field_1350, 1, 0.03, 0.03, 0.03, 0.005);
        level.method_14199(TARGET_SOUL, pb.field_1352, pb.field_1351, pb.field_1350, 5, 0.07, 0.07, 0.07, 0.0);
        level.method_14199(class_2398.field_22246, pb.field_1352, pb.field_1351, pb.field_1350, 1, 0.03, 0.03, 0.03, 0.005);
    }

    private static class_243 chest(class_1309 entity) {
        // 0.6 of the entity's height above its feet. For a height of 1.8 this is 1.08.
        return entity.method_19538().method_1031(0.0, entity.method_17682() * 0.6, 0.0);
    }

    /** Ejecuta el intercambio de cuerpos (y opcionalmente de Stands) con su revelación. */
    public static void swap(class_3218 level, class_1309 user, class_1309 target, int standTicks) {
        // Positions and health ratios are read before anything moves or heals, because both
        // teleports and both health sets use the other side's old values.
        class_243 posUser = user.method_19538();
        class_243 posTarget = target.method_19538();
        float uh = user.method_6032() / user.method_6063();
        float th = target.method_6032() / target.method_6063();

        SCRMod.ability("Soul Swap: {} ({}%) <-> {} ({}%)", user.method_5477().getString(), Math.round(uh * 100f),
                target.method_5477().getString(), Math.round(th * 100f));
        SCRTriggers.fireIfPlayers("soul_swap", user, target);

        // Cuerpos y vida: cada uno recibe el porcentaje de vida del otro.
        user.method_5859(posTarget.field_1352, posTarget.field_1351, posTarget.field_1350);
        target.method_5859(posUser.field_1352, posUser.field_1351, posUser.field_1350);
        // The ratio is applied to each entity's own maximum. For example, a target at 5/20 (0.25)
        // gives a user with max 40 a health of 10. The floor of 1 means the swap never sets health
        // to zero.
        user.method_6033(Math.max(1f, th * user.method_6063()));
        target.method_6033(Math.max(1f, uh * target.method_6063()));
        user.field_6017 = 0.0f; target.field_6017 = 0.0f; // sin daño de caída por el teletransporte
        user.method_6092(new class_1293(class_1294.field_5916, 80, 0, false, false, true)); // náusea por el cambio
        if (target instanceof class_1308 mob) {
            mob.method_5980(null);
            mob.method_5942().method_6340();
            JCraft.stun(mob, 40, 1);
        }
        target.method_6092(new class_1293(class_1294.field_5916, 80, 0, false, false, true));

        // Stands: solo si ambos tienen uno.
        if (hasStand(user) && hasStand(target)) {
            swapStands(user, target, standTicks);
        }

        // Revelación del cambio.
        level.method_14199(USER_SOUL, posTarget.field_1352, posTarget.field_1351 + 1.0, posTarget.field_1350, 12, 0.3, 0.6, 0.3, 0.0);
        level.method_14199(TARGET_SOUL, posUser.field_1352, posUser.field_1351 + 1.0, posUser.field_1350, 12, 0.3, 0.6, 0.3, 0.0);
        for (class_243 p : new class_243[]{posUser, posTarget}) {
            level.method_14199(class_2398.field_11207, p.field_1352, p.field_1351 + 1.0, p.field_1350, 6, 0.25, 0.5, 0.25, 0.02);
        }
        level.method_43128(null, posUser.field_1352, posUser.field_1351, posUser.field_1350,
                class_3417.field_23060, class_3419.field_15248, 1.5f, 0.7f);
        level.method_43128(null, posTarget.field_1352, posTarget.field_1351, posTarget.field_1350,
                class_3417.field_23060, class_3419.field_15248, 1.5f, 0.7f);
    }

    private static boolean hasStand(class_1309 entity) {
        return !StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(entity).getType());
    }

    /**
     * Cambia los Stands. Cada uno guarda el suyo para restaurarlo cuando acabe su parte.
     * El Requiem nunca se entrega: quien lo tenía usa el Stand del otro, el otro queda sin
     * Stand y el Requiem vaga aparte durante la duración.
     */
    private static void swapStands(class_1309 a, class_1309 b, int standTicks) {
        // Integer seconds, for example 300 ticks gives 15 and 30 ticks gives 1.
        SCRMod.ability("Soul Swap: también se cambian los Stands por {} s", standTicks / 20);
        CommonStandComponent ca = JComponentPlatformUtils.getStandComponent(a);
        CommonStandComponent cb = JComponentPlatformUtils.getStandComponent(b);
        StandType ta = ca.getType();
        StandType tb = cb.getType();
        int sa = ca.getSkin();
        int sb = cb.getSkin();
        // Whether each stand is currently out, read before setStand discards the entities. Each
        // side keeps its own summoned state with the new stand.
        boolean attachedA = ca.getStand() != null;
        boolean attachedB = cb.getStand() != null;

        // Written only if no entry exists yet. On a second swap while still swapped, this keeps
        // the first original instead of saving the borrowed stand, and the running timer is not
        // reset.
        if (!data(a).method_10545(KEY)) {
            data(a).method_10566(KEY, entry(ta, sa, standTicks));
        }
        if (!data(b).method_10545(KEY)) {
            data(b).method_10566(KEY, entry(tb, sb, standTicks));
        }

        StandType requiemType = SCRStandTypes.SILVER_CHARIOT_REQUIEM.get();
        // Captured before the clears below, since setStand discards the stand entity. Its position
        // is used to place the wandering Requiem.
        StandEntity<?, ?> requiemEntity = ta == requiemType ? ca.getStand()
                : tb == requiemType ? cb.getStand() : null;

        // Se apagan ambos; cada uno conserva si tenía el Stand fuera.
        setStand(a, null, 0, false);
        setStand(b, null, 0, false);

        if (ta != requiemType && tb != requiemType) {
            setStand(a, tb, sb, attachedA);
            setStand(b, ta, sa, attachedB);
            return;
        }

        // Requiem no se entrega: quien lo tenía usa el Stand del otro y Requiem vaga aparte.
        class_1309 host = ta == requiemType ? a : b;
        class_1309 other = host == a ? b : a;
        SCRMod.ability("Soul Swap: Requiem no se entrega; {} usa el Stand de {} y Requiem vaga {} s",
                host.method_5477().getString(), other.method_5477().getString(), standTicks / 20);

        // The other side gets nothing and stays without a stand, as cleared above. Its own stand
        // comes back through tick when its entry runs out.
        setStand(host, host == a ? tb : ta, host == a ? sb : sa, host == a ? attachedA : attachedB);

        // Falls back to 1 block along +x from the host, whose position is already the swapped one.
        class_243 at = requiemEntity != null ? requiemEntity.method_19538()
                : host.method_19538().method_1031(1.0, 0.0, 0.0);
        // The owner UUID is what tick matches to make this wanderer vanish when the host restores.
        WanderingRequiemEntity.spawn((class_3218) host.method_37908(), at, host.method_36454(),
                host.method_5667(), standTicks);
    }

    private static class_2487 entry(StandType type, int skin, int ticks) {
        class_2487 e = new class_2487();
        e.method_10582("type", JRegistries.STAND_TYPE_REGISTRY.getId(type).toString());
        e.method_10569("skin", skin);
        e.method_10569("ticks", ticks);
        return e;
    }

    /**
     * Aplica un tipo de Stand (o ninguno), descartando antes la entidad del Stand actual.
     * Si {@code attach}, invoca el Stand. Devuelve si el tipo quedó aplicado.
     */
    private static boolean setStand(class_1309 entity, @Nullable StandType type, int skin, boolean attach) {
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(entity);
        StandEntity<?, ?> old = comp.getStand();
        if (old != null) {
            old.method_31472();      // entidad del anterior (sin huérfanos)
            comp.setStand(null);
        }
        comp.setTypeAndSkin(type, skin, false);
        // A null type counts as applied when the component reports no stand. Otherwise the
        // component must now hold exactly that type.
        boolean applied = type == null ? StandTypeUtil.isNone(comp.getType()) : comp.getType() == type;
        if (applied && attach && type != null) {
            JCraft.summon(entity.method_37908(), entity);
        }
        return applied;
    }

    /** Cuenta atrás por tick; al acabar restaura el Stand original. */
    public static void tick(class_1309 entity) {
        class_2487 data = data(entity);
        if (!data.method_10545(KEY)) return;
        class_2487 e = data.method_10562(KEY);
        // The restore runs on the call where the stored ticks reach 1 or less. An entry of 300
        // restores on the 300th tick.
        int left = e.method_10550("ticks") - 1;
        if (left > 0) {
            e.method_10569("ticks", left);
            return;
        }
        StandType original = JRegistries.STAND_TYPE_REGISTRY.get(class_2960.method_12829(e.method_10558("type")));
        // If the borrowed stand is out now, the restored original is summoned too.
        boolean attach = JComponentPlatformUtils.getStandComponent(entity).getStand() != null;
        setStand(entity, null, 0, false); // se apaga el prestado

        // On failure the entry stays and ticks is set to 0, so the next call computes -1 and
        // retries every tick until the type applies.
        if (setStand(entity, original, e.method_10550("skin"), attach)) {
            data.method_10551(KEY);
            // Se retira el Requiem errante de esta entidad.
            if (entity.method_37908() instanceof class_3218 wl) {
                // Only wanderers within 96 blocks of the entity are found. Any farther away are
                // not removed here.
                wl.method_8390(WanderingRequiemEntity.class, entity.method_5829().method_1014(96.0),
                        requiem -> entity.method_5667().equals(requiem.getOwner()))
                  .forEach(WanderingRequiemEntity::vanish);
            }
            SCRMod.ability("Soul Swap: {} recupera su Stand", entity.method_5477().getString());
            SCRMod.LOGGER.debug("Soul Swap: {} recuperó {}", entity.method_5477().getString(), e.method_10558("type"));
        } else {
            // No se pudo aplicar: se reintenta en el siguiente tick.
            e.method_10569("ticks", 0);
        }
    }

    public static boolean isSwapped(class_1309 entity) {
        return data(entity).method_10545(KEY);
    }

    /** NBT persistente de cualquier entidad (ver {@link SCRPlatform#data}). */
    public static class_2487 data(class_1309 entity) {
        class_2487 root = SCRPlatform.data(entity);
        // Non-players use the root compound directly. For players the nested compound is created
        // on first access.
        if (!(entity instanceof class_1657)) return root;
        // Los jugadores usan un subcompuesto PlayerPersisted.
        if (!root.method_10545(PERSISTED)) {
            root.method_10566(PERSISTED, new class_2487());
        }
        return root.method_10562(PERSISTED);
    }
}
