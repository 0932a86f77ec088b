package net.evrarex.scr.item;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.List;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.registry.JTagRegistry;
import net.arna.jcraft.api.serverconfig.ConfigOption;
import net.arna.jcraft.api.serverconfig.IntOption;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.SCRClientHooks;
import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.move.SCRSmokeAction;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

/**
 * Flecha Requiem: se entrega al Requiem del dueño, se lanza cargándola y se
 * gasta con el uso; al gastarse queda la punta.
 */
public class RequiemArrowItem extends class_1792 {

    /**
     * Base damage of a thrown hit, scaled by charge. With power in 0..1 a hit does 1 to 4, because
     * onHit keeps a floor of 1.
     */
    private static final float MAX_HIT_DAMAGE = 4.0F;

    public RequiemArrowItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only a Silver Chariot Requiem user can hand the arrow over. Any other player falls
        // through and starts charging a throw.
        if (JComponentPlatformUtils.getStandComponent(player).getType() == SCRStandTypes.SILVER_CHARIOT_REQUIEM.get()) {
            if (level.field_9236) {
                // Cliente: si el Requiem no tiene la flecha, la entrega la hace
                // el server; acá no se empieza a cargar el lanzamiento.
                if (JUtils.getStand(player) instanceof SilverChariotRequiemEntity scr && !scr.hasArrow())
                    return class_1271.method_22430(stack);
            } else if (!SilverChariotRequiemEntity.userHasArrow(player)) {
                // La flecha entra al Requiem del dueño; el contador de uso
                // migra de la flecha a su entidad.
                SilverChariotRequiemEntity.setUserHasArrow(player, true);
                // Handing the arrow over counts as one use when uses are limited. For example,
                // wear 2 with maxUses 5 gives the entity 3. With unlimited uses (0) nothing is
                // counted.
                SilverChariotRequiemEntity.setUserArrowWear(player, wear(stack) + (maxUses() > 0 ? 1 : 0));
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_19167, class_3419.field_15248, 1.0F, 1.2F);
                SCRMod.ability("Flecha: {} se la da a su Requiem", player.method_5477().getString());
                // Creative players keep the stack.
                if (!player.method_7337())
                    stack.method_7934(1);
                return class_1271.method_22427(stack);
            }
        }
        player.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    /**
     * ¿Este jugador sostiene una flecha que su Requiem todavía no tiene?
     * Compartido con el mixin del paquete: el server cancela el toss para que
     * tirar no dropee el ítem.
     */
    public static boolean blocksToss(class_3222 player) {
        // Blocks whenever either hand holds the arrow and the Stand is not a Requiem that already
        // has it. This includes having no Stand at all.
        return (player.method_6047().method_7909() instanceof RequiemArrowItem
                || player.method_6079().method_7909() instanceof RequiemArrowItem)
                && !(JUtils.getStand(player) instanceof SilverChariotRequiemEntity scr && scr.hasArrow());
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Charge window in ticks. Time held is this value minus timeLeft.
        return 72000;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int timeLeft) {
        if (!(user instanceof class_1657 player))
            return;
        // The usual bow curve: 10 ticks held gives about 0.42, and 20 or more ticks give 1.0.
        float power = class_1753.method_7722(method_7881(stack) - timeLeft);
        // Under 0.1 nothing is thrown or consumed. That takes at least 3 ticks of charge.
        if (power < 0.1F)
            return;
        if (level instanceof class_3218 server) {
            ThrownRequiemArrow arrow = new ThrownRequiemArrow(level, player, stack, power);
            // Speed is power × THROW_SPEED, so a full charge flies at 2.5.
            arrow.method_24919(player, player.method_36455(), player.method_36454(),
                    0.0F, power * THROW_SPEED, 1.0F);
            server.method_8649(arrow);
            server.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15001, class_3419.field_15248,
                    1.0F, 1.1F + power * 0.2F);
            SCRMod.ability("Flecha Requiem: {} la lanza (carga {})",
                    player.method_5477().getString(), String.format("%.2f", power));
        }
        // The stat and the consumption run on both sides. Players with instabuild keep the arrow.
        player.method_7259(class_3468.field_15372.method_14956(this));
        if (!player.method_31549().field_7477)
            stack.method_7934(1);
    }

    /**
     * El impacto de la flecha lanzada: daña al objetivo, intenta despertar un
     * Stand en quien no tiene y, si no hubo evento, evoluciona un Silver
     * Chariot a Requiem sin flecha.
     */
    public static void onHit(class_3218 level, ThrownRequiemArrow arrow, class_1309 target,
                             @Nullable class_1657 thrower) {
        // Example: power 0.5 gives 2.0. Power 0.1 gives 0.4, which is raised to 1.0.
        float damage = Math.max(1.0F, MAX_HIT_DAMAGE * arrow.power());
        target.method_5643(level.method_48963().method_48803(arrow, thrower), damage);
        level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                class_3417.field_15213, class_3419.field_15248, 1.0F, 0.8F);
        SCRMod.ability("Flecha Requiem: le pega a {} ({} de daño)",
                target.method_5477().getString(), damage);

        // Evolution is tried only when chooses had no event (the target already has a Stand, can
        // never have one, or is dead) and the target is a server player.
        if (!chooses(level, target)
                && target instanceof class_3222 player) {
            // Un Silver Chariot atravesado pasa a Requiem sin flecha: se
            // descarta la entidad del Stand anterior y se invoca la nueva.
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
            if (comp.getType() != JStandTypeRegistry.SILVER_CHARIOT.get())
                return;
            StandType requiem = SCRStandTypes.SILVER_CHARIOT_REQUIEM.get();
            // setTypeAndSkin can refuse, so the type is read back before going on.
            comp.setTypeAndSkin(requiem, 0, false);
            if (comp.getType() != requiem) // rechazado
                return;
            SilverChariotRequiemEntity.setUserHasArrow(player, false);
            SCRSmokeAction.puff(level, player.method_19538().method_1031(0, 1, 0), 20, 0.4);
            player.method_7353(class_2561.method_43471("message.jcraft_scr.requiem_arrow.pierced")
                    .method_27692(class_124.field_1076), true);
            SCRMod.ability("Flecha Requiem: le pega a {}; su Silver Chariot se vuelve Requiem sin Flecha",
                    player.method_5477().getString());
            // The old Stand entity is discarded before summoning. Otherwise the old and the new
            // one would both stay in the world.
            StandEntity<?, ?> stand = comp.getStand();
            if (stand != null) {
                stand.method_31472();
                comp.setStand(null);
            }
            JCraft.summon(level, player);
        }
    }

    /** Tick de la flecha suelta en el mundo (lado server). */
    public boolean onEntityItemUpdate(class_1799 stack, class_1542 entity) {
        // Returning false lets the normal item-entity update run after this tick.
        if (entity.method_37908() instanceof class_3218 level)
            BossArrowItem.tickLoose(level, entity);
        return false;
    }

    /**
     * "La flecha elige": con la probabilidad configurada despierta un Stand
     * aleatorio en quien no tiene; si no, lo rechaza con daño. Devuelve true
     * si hubo evento.
     */
    private static boolean chooses(class_3218 level, class_1309 target) {
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(target);
        // Solo usuarios sin Stand: a quien ya tiene uno no se le cambia.
        if (!StandTypeUtil.isNone(comp.getType())
                || target.method_5864().method_20210(JTagRegistry.CAN_NEVER_HAVE_STAND) || !target.method_5805())
            return false;
        // Particle origin sits at 60% of the target's height.
        class_243 at = target.method_19538().method_1031(0, target.method_17682() * 0.6, 0);
        // nextFloat is in [0, 1). A chance of 0 always rejects and a chance of 1 always chooses.
        if (level.field_9229.method_43057() < SCRConfig.get(SCRConfig.ARROW_CHOOSES_CHANCE)) {
            StandType type = StandTypeUtil.getRandomRegular(level.field_9229);
            comp.setTypeAndSkin(type, 0, false);
            // Returning true even on refusal keeps onHit from trying the Silver Chariot evolution
            // on this target.
            if (comp.getType() != type) // rechazado
                return true;             // el evento ocurrió igual
            JCraft.summon(level, target);
            level.method_14199(class_2398.field_11207,
                    at.field_1352, at.field_1351, at.field_1350, 30, 0.3, 0.6, 0.3, 0.12);
            level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 1.0F, 1.4F);
            if (target instanceof class_3222 p)
                p.method_7353(class_2561.method_43469("message.jcraft_scr.requiem_arrow.chosen",
                                type.getData().getInfo().getName())
                        .method_27692(class_124.field_1065), false);
            SCRMod.ability("Flecha Requiem: elige a {}; despierta {}", target.method_5477().getString(),
                    type.getData().getInfo().getName().getString());
        } else {
            // Rechazo: sin tiempo de invulnerabilidad, recibe el daño completo.
            target.field_6008 = 0;
            target.method_5643(level.method_48963().method_48831(), REJECT_DAMAGE);
            level.method_14199(class_2398.field_11251,
                    at.field_1352, at.field_1351, at.field_1350, 20, 0.3, 0.5, 0.3, 0.02);
            level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_14688, class_3419.field_15248, 0.7F, 1.6F);
            if (target instanceof class_3222 p)
                p.method_7353(class_2561.method_43471("message.jcraft_scr.requiem_arrow.rejected")
                        .method_27692(class_124.field_1079), true);
            // The log reports REJECT_DAMAGE. It has to stay equal to the amount dealt above.
            SCRMod.ability("Flecha Requiem: rechaza a {} (+{} de daño)", target.method_5477().getString(), REJECT_DAMAGE);
        }
        return true;
    }

    /** Daño del rechazo. */
    private static final float REJECT_DAMAGE = 8.0F;
    /** Velocidad base de la flecha, × carga. */
    private static final float THROW_SPEED = 2.5F;

    /** Clave NBT del uso gastado de la flecha. */
    private static final String WEAR_TAG = "jcraft_scr_wear";

    /** Golpes (lanzados o por la mano) que banca la flecha antes de gastarse; 0 = ilimitada. */
    public static int maxUses() {
        // En el cliente manda el valor sincronizado por el server; si no hay,
        // vale la config local.
        if (Platform.getEnvironment() == Env.CLIENT
                && SCRClientHooks.onClientThread()
                && ConfigOption.getOption(SCRMod.id("mechanics_arrow_uses")) instanceof IntOption synced)
            return synced.getValue();
        return SCRConfig.get(SCRConfig.ARROW_USES);
    }

    /** Gastada: alcanzó el máximo de usos. */
    public static boolean spent(int wear) {
        // maxUses 0 means never spent. Example: maxUses 3 with wear 3 is spent.
        return maxUses() > 0 && wear >= maxUses();
    }

    /** La punta que queda al gastarse: la Requiem Arrow de JCraft. */
    public static class_1799 tip() {
        return new class_1799(JItemRegistry.REQUIEM_ARROW.get());
    }

    public static int wear(class_1799 stack) {
        // A stack with no NBT, or no tag, has wear 0.
        return stack.method_7985() ? stack.method_7969().method_10550(WEAR_TAG) : 0;
    }

    /** Flecha con su contador de uso; si ya está gastada, la punta. */
    public static class_1799 withWear(int wear) {
        if (spent(wear))
            return tip();
        class_1799 stack = new class_1799(SCRItems.REQUIEM_ARROW.get());
        // An unworn arrow gets no tag, the same as a freshly made one.
        if (wear > 0)
            stack.method_7948().method_10569(WEAR_TAG, wear);
        return stack;
    }

    // Durabilidad falsa: la barra muestra el uso gastado.
    @Override
    public boolean method_31567(class_1799 stack) {
        // The bar shows only when uses are limited and at least one has been used.
        return maxUses() > 0 && wear(stack) > 0;
    }

    @Override
    public int method_31569(class_1799 stack) {
        // 13-pixel bar. maxUses 4 with wear 1 gives round(9.75) = 10. Math.max(1, ...) avoids
        // dividing by zero when uses are unlimited.
        return Math.max(0, Math.round(13.0F - 13.0F * wear(stack) / Math.max(1, maxUses())));
    }

    @Override
    public int method_31571(class_1799 stack) {
        float left = Math.max(0.0F, 1.0F - (float) wear(stack) / Math.max(1, maxUses()));
        // Hue goes from 1/3 (green) when unused down to 0 (red) when spent.
        return class_3532.method_15369(left / 3.0F, 1.0F, 1.0F);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.jcraft_scr.requiem_arrow.desc")
                .method_27692(class_124.field_1076));
        // Mismo dato que la barra, en número.
        if (maxUses() > 0)
            tooltip.add(class_2561.method_43469("item.jcraft_scr.requiem_arrow.uses",
                    maxUses() - wear(stack), maxUses()).method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("item.jcraft_scr.requiem_arrow.use")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.jcraft_scr.requiem_arrow.toss")
                .method_27692(class_124.field_1080));
    }
}
