package net.evrarex.scr.ability;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.tickable.JEnemies;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.boss.PolnareffBodyEntity;
import net.evrarex.scr.boss.PolnareffHints;
import net.evrarex.scr.client.SCRClientHooks;
import net.evrarex.scr.item.BossArrowEvents;
import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Polnareff's body swap with the Coco Jumbo turtle: its carrier becomes the turtle for 35 seconds
 * while a stand-in body fights with his Stand. It ends when the body is touched, dies or vanishes,
 * when the time is up, or when the player leaves.
 */
public final class TurtleSwap {

    public static final int TICKS = 35 * 20;
    private static final String KEY = "jcraft_scr_turtle_soul";
    /** Slows the sailor down while he is the turtle. */
    private static final UUID SLOW = UUID.fromString("6c1f2a3b-8d4e-4f5a-9b6c-7d8e9f0a1b2c");

    private static final float BACK_FROM_DEATH = 4f;

    /**
     * Entries are keyed by player UUID, so a player has at most one swap. The map lives only in
     * memory. After a restart, the KEY tag in the player's data is all that remains, and onLogin
     * uses it.
     */
    private static final Map<UUID, Swap> ACTIVE = new HashMap<>();

    private static final class Swap {
        final UUID player;
        final PolnareffBodyEntity body;
        final class_3341 zone;
        final long endTick;
        final float health; // the sailor's health at the moment it all started
        /** Last known position of the body: where the sailor wakes up. */
        class_243 lastBodyPos;
        Swap(UUID player, PolnareffBodyEntity body, class_3341 zone, long endTick, float health) {
            this.player = player; this.body = body; this.zone = zone; this.endTick = endTick; this.health = health;
            this.lastBodyPos = body.method_19538();
        }
    }

    private TurtleSwap() {}

    /**
     * When the Requiem starts, the turtle's carrier may swap bodies with it. Returns the swapped
     * player, or null if config, chance or state says no.
     */
    @Nullable
    public static class_3222 onRequiem(class_3218 level, class_3341 zone, List<class_3222> players) {
        // At least two players are needed. The scr.autotest.turtle1 property lowers this to one
        // and also forces the chance to 1.
        if (!SCRConfig.get(SCRConfig.TURTLE_SWAPS) || players.size() < (Boolean.getBoolean("scr.autotest.turtle1") ? 1 : 2)) return null;
        UUID id = RomeBossState.get(level).turtle(zone);
        if (id == null || !(level.method_14190(id) instanceof CocoJumboEntity turtle)
                || !(turtle.carrier() instanceof class_3222 p) || !players.contains(p)
                || ACTIVE.containsKey(p.method_5667()) || SoulSwap.isSwapped(p)) return null;
        double chance = Boolean.getBoolean("scr.autotest.turtle1") ? 1d : SCRConfig.get(SCRConfig.TURTLE_SWAP_CHANCE);
        // A roll at or above the chance skips the swap. A chance of 0 never swaps; a chance of 1
        // always does.
        if (level.field_9229.method_43058() >= chance) {
            SCRMod.ability("Polnareff: esta vez no cambia de cuerpo con {} (probabilidad {})", p.method_5477().getString(), chance);
            return null;
        }
        // Undo a Requiem body swap first.
        if (RequiemBodies.isSwapped(p)) RequiemBodies.restore(p);
        return start(level, zone, p, turtle) ? p : null;
    }

    private static boolean start(class_3218 level, class_3341 zone, class_3222 p, CocoJumboEntity turtle) {
        // THE BODY: a stand-in for the sailor, with his face and gear.
        PolnareffBodyEntity body = SCREntityTypes.POLNAREFF_BODY.get().method_5883(level);
        if (body == null) {
            SCRMod.LOGGER.error("[SCR] Polnareff: no se pudo crear el cuerpo de {}", p.method_5477().getString());
            return false;
        }
        // Boss arrows are dropped before the swap.
        BossArrowEvents.dropAll(p, "se vuelve tortuga");
        body.setup(p, zone);
        body.method_5808(p.method_23317(), p.method_23318(), p.method_23321(), p.method_36454(), p.method_36455());
        body.field_6283 = p.field_6283; body.field_6241 = p.field_6241;
        // The body gets the sailor's max health, at full.
        body.method_5996(class_5134.field_23716).method_6192(p.method_6063());
        body.method_6033(body.method_6063());
        body.method_6092(new class_1293(class_1294.field_5907, TICKS, 3, false, false));
        body.method_5665(class_2561.method_43469("entity.jcraft_scr.polnareff_body.named", p.method_5476()));
        body.method_5880(true);
        // His gear is copied onto the body as display-only items, except the arrows.
        for (class_1304 slot : class_1304.values()) {
            class_1799 item = p.method_6118(slot);
            if (!item.method_7960() && !(item.method_7909() instanceof BossArrowItem) && !(item.method_7909() instanceof RequiemArrowItem))
                body.method_5673(slot, display(item));
        }
        // If the spawn fails, the sailor's Stand has not yet been touched.
        if (!level.method_8649(body)) {
            SCRMod.LOGGER.error("[SCR] Polnareff: no se pudo poner el cuerpo de {}", p.method_5477().getString());
            return false;
        }

        // THE SAILOR: his Stand is saved and taken away from him.
        var comp = JComponentPlatformUtils.getStandComponent(p);
        var type = comp.getType();
        int skin = comp.getSkin();
        class_2487 tag = new class_2487();
        // An empty type means he had no Stand, and giveBack then skips restoring one.
        tag.method_10582("type", StandTypeUtil.isNone(type) ? "" : JRegistries.STAND_TYPE_REGISTRY.getId(type).toString());
        tag.method_10569("skin", skin);
        tag.method_25927("body", body.method_5667());
        // The saved Stand goes into the player's own data before the Stand is taken away. If the
        // server closes mid-swap, onLogin can still give it back.
        SoulSwap.data(p).method_10566(KEY, tag);
        setStand(p, null, 0);

        // THE BODY: fights with the sailor's Stand.
        if (!StandTypeUtil.isNone(type)) {
            // Silver Chariot Requiem is handed to the body as plain Silver Chariot, default skin.
            boolean requiem = type == SCRStandTypes.SILVER_CHARIOT_REQUIEM.get();
            // The Requiem skin is not carried over, so the body uses skin 0.
            StandType given = requiem ? JStandTypeRegistry.SILVER_CHARIOT.get() : type;
            if (setStand(body, given, requiem ? 0 : skin)) {
                // JCraft's enemy AI may not handle every Stand; if it throws, the body fights without one.
                try { JEnemies.add(body); }
                catch (RuntimeException e) {
                    SCRMod.LOGGER.warn("[SCR] Polnareff: la IA de JCraft no maneja {} ({}); pelea sin Stand", given, e.toString());
                    // This fallback leaves the body Stand-less but still in the swap.
                    setStand(body, null, 0);
                }
            }
        }

        // THE HEAD.
        turtle.hideIn(body);
        // endTick is the current tick plus 700, which is 35 seconds at 20 ticks per second. The
        // sailor's current health is kept as the cap for his return.
        ACTIVE.put(p.method_5667(), new Swap(p.method_5667(), body, zone, level.method_8503().method_3780() + TICKS, p.method_6032()));

        p.method_18382();
        class_1324 speed = p.method_5996(class_5134.field_23719);
        // The fixed UUID keeps the modifier from being added twice, and lets giveBack remove
        // exactly this one.
        if (speed != null && speed.method_6199(SLOW) == null)
            speed.method_26835(new class_1322(SLOW, "jcraft_scr turtle", -0.55, class_1322.class_1323.field_6331));
        // The sailor is put on the body's shoulder, disguised as the turtle.
        class_243 shoulder = CocoJumboEntity.shoulder(body.method_23317(), body.method_23318(), body.method_23321(), body.field_6283, false);
        p.method_5859(shoulder.field_1352, shoulder.field_1351, shoulder.field_1350);
        p.field_6017 = 0;
        SCRNet.sendDisguise(level, p, SCREntityTypes.COCO_JUMBO.get());

        puff(level, p.method_19538());
        level.method_43128(null, body.method_23317(), body.method_23318(), body.method_23321(), class_3417.field_23060, class_3419.field_15248, 1.5f, 0.8f);
        // TICKS / 20 gives the 35 seconds shown to him.
        PolnareffHints.say(p, false, "message.jcraft_scr.turtle_swap.you", TICKS / 20);
        for (class_3222 other : level.method_18456())
            if (other != p && RomeZones.inPlan(zone, other.method_23317(), other.method_23321()))
                PolnareffHints.say(other, false, "message.jcraft_scr.turtle_swap.others", p.method_5476());
        SCRMod.ability("Polnareff: toma el cuerpo de {} (Stand {}); {} es la tortuga {} s",
                p.method_5477().getString(), tag.method_10558("type").isEmpty() ? "ninguno" : tag.method_10558("type"),
                p.method_5477().getString(), TICKS / 20);
        return true;
    }

    private static class_1799 display(class_1799 item) {
        class_1799 copy = item.method_7972();
        copy.method_7948().method_10556(DISPLAY, true);
        return copy;
    }

    /** Marks the item copies the body wears for show only. */
    public static final String DISPLAY = "jcraft_scr_display";
    public static boolean isDisplay(class_1799 stack) { return stack.method_7985() && stack.method_7969().method_10577(DISPLAY); }

    // --- How it ends ---------------------------------------------------------------------------

    public static void tick(MinecraftServer server) {
        if (ACTIVE.isEmpty()) return;
        // The copy is needed because end() removes entries from ACTIVE while the loop is running.
        for (Swap s : List.copyOf(ACTIVE.values())) {
            // This only updates while the body is alive, so a dead body's last living spot is
            // kept.
            if (s.body.method_5805()) s.lastBodyPos = s.body.method_19538();
            // The time check comes first, and continue skips the body check, so the same swap is
            // not ended twice in one tick.
            if (server.method_3780() >= s.endTick) {
                end(server, s, End.TIME);
                continue;
            }
            // The body was removed without dying.
            if (s.body.method_31481() && !s.body.method_29504()) end(server, s, End.BODY_GONE);
        }
    }

    /** The body is touched: the swap ends where it stands. */
    public static void touched(PolnareffBodyEntity body) {
        find(body).ifPresent(s -> end(body.method_5682(), s, End.TOUCHED));
    }

    /** The body died: Polnareff wakes up in his own. */
    public static void bodyDied(PolnareffBodyEntity body) {
        find(body).ifPresent(s -> {
            s.lastBodyPos = body.method_19538();
            end(body.method_5682(), s, End.BODY_DIED);
        });
    }

    /** He logs out or dies while he is the turtle: the swap ends. */
    public static void playerLeft(class_3222 p, boolean died) {
        Swap s = ACTIVE.get(p.method_5667());
        if (s != null) end(p.method_5682(), s, died ? End.PLAYER_DIED : End.LEFT);
    }

    /** Whoever is still a turtle gets their soul back, on the spot. */
    public static void restoreAll(MinecraftServer server) {
        for (Swap s : List.copyOf(ACTIVE.values())) end(server, s, End.LEFT);
        ACTIVE.clear();
    }

    /** Logging in: detects whether the server was closed on him while he was the turtle. */
    public static void onLogin(class_3222 p) {
        // A live swap in ACTIVE is not treated as stale. Only a leftover tag with no swap behind
        // it gets undone.
        if (ACTIVE.containsKey(p.method_5667()) || !SoulSwap.data(p).method_10545(KEY)) return;
        SCRMod.LOGGER.warn("[SCR] Polnareff: {} seguía siendo la tortuga (¿cierre del servidor?): se deshace", p.method_5477().getString());
        giveBack(p);
    }

    private static Optional<Swap> find(PolnareffBodyEntity body) {
        // The match is by identity, so only this swap's own body entity counts.
        return ACTIVE.values().stream().filter(s -> s.body == body).findFirst();
    }

    private enum End { TOUCHED, BODY_DIED, TIME, BODY_GONE, LEFT, PLAYER_DIED }

    /**
     * Ends a swap: the body loses its Stand and is discarded (unless it died), the sailor gets his
     * soul and Stand back and wakes up where the body was.
     */
    private static void end(@Nullable MinecraftServer server, Swap s, End why) {
        // This makes end() run only once. When several triggers fire for the same swap, such as a
        // touch and then a death, or the time running out, the later calls do nothing.
        if (ACTIVE.remove(s.player) == null) return;
        PolnareffBodyEntity body = s.body;
        // This is read before the body is discarded, because the health restore below uses it.
        float bodyHealth = body.method_6032();

        // The body's Stand goes first; the body itself goes unless it died.
        releaseStand(body);
        // A body that died is left to its own death handling.
        if (!body.method_31481() && why != End.BODY_DIED) body.method_31472();

        // With no server, or the player offline, only the body and the turtle are cleaned up. The
        // KEY tag stays in place for onLogin.
        class_3222 p = server == null ? null : server.method_3760().method_14602(s.player);
        var level = (class_3218) body.method_37908();
        // Where the sailor wakes up: the body's last position.
        class_243 back = s.lastBodyPos;
        if (p != null) {
            class_243 turtleAt = p.method_19538();
            giveBack(p);
            // If the body vanished, he wakes up where the turtle is. In another dimension he is
            // not moved.
            if (why == End.BODY_GONE && p.method_37908() == level) back = turtleAt;
            // A player who died is neither moved nor healed. One in another dimension keeps his
            // place.
            if (why != End.PLAYER_DIED && p.method_37908() == level) {
                p.method_5859(back.field_1352, back.field_1351, back.field_1350); p.field_6017 = 0;
                // After the body's death he comes back with little health; otherwise never above what he had.
                p.method_6033(why == End.BODY_DIED ? Math.min(p.method_6063(), BACK_FROM_DEATH)
                                                   : Math.max(1f, Math.min(s.health, bodyHealth)));
                String msg = switch (why) {
                    case TOUCHED -> "message.jcraft_scr.turtle_swap.back_touch";
                    case BODY_DIED -> "message.jcraft_scr.turtle_swap.back_died";
                    default -> "message.jcraft_scr.turtle_swap.back_time";
                };
                PolnareffHints.say(p, false, msg);
            }
        }

        UUID id = RomeBossState.get(level).turtle(s.zone);
        if (id != null && level.method_14190(id) instanceof CocoJumboEntity turtle)
            // Next to where the sailor wakes up.
            turtle.unhide(back.method_1031(0.8, 0, 0));
        puff(level, back);
        level.method_43128(null, back.field_1352, back.field_1351, back.field_1350, class_3417.field_23060, class_3419.field_15248, 1.5f, 1.2f);

        SCRMod.ability("Polnareff: {} vuelve a su cuerpo ({})",
                p == null ? s.player : p.method_5477().getString(), why);
        // Logs which Stands are left nearby, and whose they are.
        for (StandEntity<?, ?> st
                : level.method_18467(StandEntity.class,
                        new class_238(back, back).method_1014(64))) {
            class_1309 user = st.getUser();
            SCRMod.ability("Polnareff: tras volver queda Stand {} de {}",
                    st.method_5864().method_35050(), user == null ? "nadie" : user.method_5477().getString() + (user.method_5805() ? "" : " (muerto)"));
        }
    }

    /** Puts his soul and his Stand back in place: on a living sailor, or on the one logging in. */
    private static void giveBack(class_3222 p) {
        // An absent KEY reads as an empty type here, so no Stand is set, but the slow modifier and
        // the disguise are still cleared.
        class_2487 tag = SoulSwap.data(p).method_10562(KEY);
        SoulSwap.data(p).method_10551(KEY);
        String type = tag.method_10558("type");
        if (!type.isEmpty()) {
            var original = JRegistries.STAND_TYPE_REGISTRY.get(class_2960.method_12829(type));
            // This fails when the Stand cannot be set, for instance when the id no longer
            // resolves.
            if (!setStand(p, original, tag.method_10550("skin")))
                SCRMod.LOGGER.error("[SCR] Polnareff: no se pudo devolver {} a {} (¿otro lo tiene con Stands exclusivos?)", type, p.method_5477().getString());
        }
        class_1324 speed = p.method_5996(class_5134.field_23719);
        if (speed != null) speed.method_6200(SLOW);
        p.method_18382();
        // Drop the turtle disguise on every client.
        SCRNet.sendDisguise(p.method_51469(), p, null);
    }

    /** Takes away the Stand a body is fighting with. */
    public static void releaseStand(class_1309 body) {
        setStand(body, null, 0);
    }

    /**
     * Gives {@code e} the Stand {@code type} (or none), removing any summoned one first. Returns
     * whether {@code e} now has what was asked.
     */
    private static boolean setStand(class_1309 e, @Nullable StandType type, int skin) {
        var comp = JComponentPlatformUtils.getStandComponent(e);
        var current = comp.getStand();
        // Any summoned Stand is discarded before the type changes, so none is left behind.
        if (current != null) {
            current.method_31472();
            comp.setStand(null);
        }
        comp.setTypeAndSkin(type, skin, false);
        // The check is what was set, not what was asked.
        return type == null ? StandTypeUtil.isNone(comp.getType()) : comp.getType() == type;
    }

    private static void puff(class_3218 level, class_243 at) {
        level.method_14199(class_2398.field_22246, at.field_1352, at.field_1351 + 0.5, at.field_1350, 14, 0.3, 0.4, 0.3, 0.03);
        level.method_14199(class_2398.field_11207, at.field_1352, at.field_1351 + 0.5, at.field_1350, 10, 0.25, 0.3, 0.25, 0.03);
    }

    // --- Things you can do / cannot do while you are the turtle --------------------------------

    public static boolean isTurtle(class_1657 p) {
        // This is only true on the server. On the client, resize checks the disguise instead.
        return !p.method_37908().field_9236 && ACTIVE.containsKey(p.method_5667());
    }

    public static boolean isBody(PolnareffBodyEntity body) {
        return find(body).isPresent();
    }

    public static boolean hasBody(UUID bodyId) {
        return ACTIVE.values().stream().anyMatch(s -> s.body.method_5667().equals(bodyId));
    }

    /** While he is the turtle, the player takes the turtle's size. */
    @Nullable
    public static RequiemSouls.Body resize(class_1657 p) {
        boolean turtle = p.method_37908().field_9236
                ? SCRClientHooks.lookOf(p.method_5628()) == SCREntityTypes.COCO_JUMBO.get()
                : ACTIVE.containsKey(p.method_5667());
        if (!turtle) return null;
        class_4048 dims = SCREntityTypes.COCO_JUMBO.get().method_18386();
        // The second value is 80% of the turtle's height.
        return new RequiemSouls.Body(dims, dims.field_18068 * 0.8f);
    }

    /** Inside the turtle, the sailor only takes drowning damage. */
    public static boolean blocksDamage(class_1309 target, class_1282 source) {
        return target instanceof class_1657 p && isTurtle(p) && !source.method_48789(class_8103.field_42242);
    }

    public static boolean blocksAction(class_1657 p) { return isTurtle(p); }

    public static boolean blocksInteract(class_1657 p, class_1297 target) {
        // While he is the turtle, the only thing he can interact with is his own body.
        return isTurtle(p) && !(target instanceof PolnareffBodyEntity b && p.method_5667().equals(b.owner()));
    }

    /** A player who starts seeing a turtle gets its disguise. */
    public static void onStartTracking(class_3222 viewer, class_1297 target) {
        // The disguise sent at the start only reaches players already tracking him. Later viewers
        // get it here.
        if (target instanceof class_3222 p && ACTIVE.containsKey(p.method_5667()))
            SCRNet.sendDisguiseTo(viewer, p, SCREntityTypes.COCO_JUMBO.get());
    }
}
