package net.evrarex.scr.boss;

import java.util.function.Predicate;

import net.arna.jcraft.api.registry.JItemRegistry;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeLayout;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * Polnareff, NPC de Roma, sentado en su zona.
 *
 * <p>Clic con derecha con el jefe de su zona muerto: consume una flecha
 * requiem + un disco del Chariot de plata y reinvoca a
 * {@link RequiemBossEntity} en SU zona. Con el jefe vivo, guía hacia él.
 */
public class PolnareffEntity extends class_1314 implements RomeNpc {

    /** AUSENTE mientras su zona tiene tortuga: su sede queda vacía. */
    private static final class_2940<Boolean> ABSENT = class_2945.method_12791(
            PolnareffEntity.class, class_2943.field_13323);

    /** Zona de Roma que atiende. */
    @Nullable
    private class_3341 zone;
    /**
     * Ticks until the next click is answered; it is set to 20 on each answered click and counted
     * down in tick.
     */
    private int talkCooldown;

    public PolnareffEntity(class_1299<? extends PolnareffEntity> type, class_1937 level) {
        super(type, level);
        method_5971();
        method_5684(true);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(ABSENT, false);
    }

    /** Polnareff en una tortuga está AUSENTE de Roma: su sede, vacía. */
    public boolean isAbsent() {
        return field_6011.method_12789(ABSENT);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    /** Invoca a Polnareff en {@code at}, girado a 270°, con su zona. */
    public static void spawnInRome(class_5425 level, class_2338 at, class_2338 zoneMin, class_2338 zoneMax) {
        PolnareffEntity npc = SCREntityTypes.POLNAREFF.get().method_5883(level.method_8410());
        if (npc == null) return;
        // The NPC is centred on the block, and 270 degrees is also set on head and body yaw so all
        // three start aligned.
        npc.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 270.0f, 0.0f);
        npc.method_5847(270.0f);
        npc.field_6283 = 270.0f;
        npc.zone = class_3341.method_34390(zoneMin, zoneMax);
        level.method_8649(npc);
    }

    protected void method_5959() {
        field_6201.method_6277(1, new class_1361(this, class_1657.class, 16.0F, 1.0F));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (talkCooldown > 0) talkCooldown--;
        // El cuerpo sigue a la cabeza, a no más de 9 grados de ella.
        field_6283 = class_3532.method_15388(field_6220, field_6241, 9.0F);
        // Body yaw is clamped to within 9 degrees of head yaw, and the entity yaw then takes the
        // body's value.
        method_36456(field_6283);
        // This check runs every 20 ticks on the server, and only once a zone is known.
        if (zone != null && field_6012 % 20 == 0 && method_37908() instanceof class_3218 sl) {
            // En Roma recuerda su zona; AUSENTE sigue al estado de la tortuga.
            if (RomeZones.isRome(zone)) RomeZones.remember(sl, zone);
            boolean away = RomeBossState.get(sl).turtle(zone) != null;
            // Effects fire only when the state changes: a lower pitch (0.6) when leaving and a
            // higher one (1.2) when coming back.
            if (away != isAbsent()) {
                field_6011.method_12778(ABSENT, away);
                sl.method_14199(class_2398.field_11207,
                        method_23317(), method_23318() + 1.0, method_23321(), 20, 0.3, 0.5, 0.3, 0.05);
                sl.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_26980,
                        class_3419.field_15254, 2.0F, away ? 0.6F : 1.2F);
                SCRMod.ability("Polnareff: {}", away ? "su alma pasa a la tortuga" : "vuelve a su silla");
            }
        }
    }

    @Override
    public boolean method_5863() {
        // While absent this is false, whatever the superclass says.
        return !isAbsent() && super.method_5863();
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!(method_37908() instanceof class_3218 sl)) return class_1269.field_5812;
        // The cooldown is set before any branch, so even an "alive" or "need" answer blocks clicks
        // for 20 ticks.
        if (talkCooldown > 0) return class_1269.field_21466;
        talkCooldown = 20;

        // A missing zone is looked up from the current block position on the first click.
        if (zone == null) zone = RomeZones.zoneAt(sl, method_24515());
        // Ausente: su alma ocupa una tortuga; aquí no hay quien te atienda.
        if (isAbsent()) return class_1269.field_5811;
        // With no zone the boss counts as alive, and no hint is given.
        boolean bossDead = zone != null && RomeBossState.get(sl).isDead(zone);
        if (!bossDead) {
            say(player, "message.jcraft_scr.polnareff.alive");
            // También guía hacia el jefe vivo.
            if (zone != null && player instanceof class_3222 sp)
                PolnareffHints.where(sl, sp, zone, false, false);
            return class_1269.field_21466;
        }
        // This takes the first matching slot for each item; both items are required.
        int arrowSlot = find(player, s -> s.method_31574(JItemRegistry.REQUIEM_ARROW.get()));
        int discSlot = find(player, PolnareffEntity::isSilverChariotDisc);
        if (arrowSlot < 0 || discSlot < 0) {
            say(player, "message.jcraft_scr.polnareff.need");
            return class_1269.field_21466;
        }
        // Consume y llama al jefe.
        if (!player.method_31549().field_7477) {
            // Players with the creative-mode ability flag keep both items.
            player.method_31548().method_5438(arrowSlot).method_7934(1);
            player.method_31548().method_5438(discSlot).method_7934(1);
        }
        say(player, "message.jcraft_scr.polnareff.summon");
        RomeLayout layout = RomeLayout.get();
        // Con el ancho de Roma, el jefe sale en bossSpawn de la zona; si no,
        // a 4 bloques de Polnareff.
        class_2338 spawn = new class_2338(zone.method_35415(), zone.method_35416(), zone.method_35417())
                .method_10081(layout.bossSpawn);
        // The boss spawns at the zone's minimum corner plus layout.bossSpawn. For example, a
        // minimum of (1000, 64, -200) with an offset of (104, 1, 104) gives (1104, 65, -96). This
        // applies only when the zone's X size equals layout.sizeX; otherwise the boss appears 4
        // blocks toward +Z from Polnareff.
        class_243 at = zone.method_35414() == layout.sizeX
                ? class_243.method_24955(spawn) : method_19538().method_1031(0, 0, 4);
        RequiemBossEntity.summon(sl, at, zone);
        SCRMod.ability("Polnareff: {} vuelve a invocar al jefe", player.method_5477().getString());
        return class_1269.field_21466;
    }

    private void say(class_1657 player, String key) {
        player.method_43496(SCRChat.line(SCRChat.Who.POLNAREFF, class_2561.method_43471(key)));
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15175,
                class_3419.field_15254, 0.6f, 0.8f);
    }

    private static int find(class_1657 player, Predicate<class_1799> test) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (test.test(player.method_31548().method_5438(i))) return i;
        }
        return -1;
    }

    /** Disco con StandID = el Chariot de plata (cualquier slot). */
    public static boolean isSilverChariotDisc(class_1799 stack) {
        // StandID must be a string tag (type 8) equal to the chariot id; a stack with no tag fails
        // the check.
        class_2487 tag = stack.method_7969();
        return stack.method_31574(JItemRegistry.STAND_DISC.get())
                && tag != null
                && tag.method_10573("StandID", 8)
                && "jcraft:silver_chariot".equals(tag.method_10558("StandID"));
    }

    @Override
    public boolean method_5679(class_1282 source) {
        // Returns true for every damage source.
        return true;
    }

    /** Siempre a plena salud. */
    @Override
    public void method_6033(float health) {
        // Any requested health is replaced by the maximum.
        super.method_6033(method_6063());
    }

    public void method_5768() {}

    public boolean method_5733() {
        return !isAbsent();
    }

    /** Ausente, no se le ve. */
    @Override
    public boolean method_5767() {
        return isAbsent() || super.method_5767();
    }

    public boolean method_5810() {
        return false;
    }

    protected void method_6087(class_1297 entity) {}

    public boolean method_5974(double distance) {
        return false;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // The zone is saved as six ints: min X, Y, Z, then max X, Y, Z.
        if (zone != null) tag.method_10539("Zone", new int[]{zone.method_35415(), zone.method_35416(), zone.method_35417(),
                zone.method_35418(), zone.method_35419(), zone.method_35420()});
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        int[] z = tag.method_10561("Zone");
        // An array of any other length, including one from an absent key, leaves the zone as it
        // was.
        if (z.length == 6) zone = new class_3341(z[0], z[1], z[2], z[3], z[4], z[5]);
    }
}
