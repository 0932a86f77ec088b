package net.evrarex.scr.boss;

import java.util.Optional;
import java.util.UUID;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.shelter.TurtleShelter;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeLayout;
import net.evrarex.scr.world.RomeZones;

import org.jetbrains.annotations.Nullable;

/**
 * Coco Jumbo, the turtle that shows up in a boss zone. Players can carry her
 * on their shoulder to get position hints, she can be hidden inside a body,
 * and she calls out to nearby players now and then.
 */
public class CocoJumboEntity extends net.minecraft.class_1481 implements RomeNpc {

    /**
     * Carrier's UUID is kept in tracked entity data, not a plain field, so isCarried() gives the
     * same answer everywhere the entity exists. Empty means she is free.
     */
    private static final net.minecraft.class_2940<Optional<UUID>> CARRIER =
        net.minecraft.class_2945.method_12791(CocoJumboEntity.class,
            net.minecraft.class_2943.field_13313);

    /** Ticks between position hints while she is carried. */
    private static final int HINT_EVERY = 120;
    /** Ticks between calls to nearby players. */
    private static final int CALL_EVERY = 100;
    /**
     * Blocks. Compared squared in the tick (10 * 10 = 100), so no square root is taken.
     */
    private static final double CALL_RANGE = 10;

    /** The zone she belongs to. */
    @Nullable private net.minecraft.class_3341 zone;
    /**
     * One countdown shared by the carried hints (HINT_EVERY) and the free calls (CALL_EVERY).
     * Every pick-up, put-down, unhide and forced hint resets it.
     */
    private int talkTimer;
    /** If it's hiding inside someone, its body's uuid. */
    @Nullable private UUID hiddenIn;

    public static final float SCALE = 0.35f;

    public CocoJumboEntity(net.minecraft.class_1299<? extends CocoJumboEntity> type,
                    net.minecraft.class_1937 level) {
        super(type, level);
        this.method_5971();
        this.method_5684(true);
        this.method_5834(true);
    }

    // ---------------------------------------------------------------- presence

    /** Spawns her on a street of the zone and announces it. */
    public static void appear(net.minecraft.class_3218 server, net.minecraft.class_3341 zone) {
        RomeBossState boss = RomeBossState.get(server);
        // Only one turtle per zone. The check runs before anything is created, so a repeated call
        // does nothing.
        if (boss.turtle(zone) != null) return; // it's already here

        CocoJumboEntity coco = SCREntityTypes.COCO_JUMBO.get().method_5883(server);
        if (coco == null) {
            SCRMod.LOGGER.error("[SCR] Coco Jumbo: no se pudo crear la tortuga; Polnareff se queda en su silla");
            return;
        }
        net.minecraft.class_2338 at = randomStreet(server, zone);
        // Loads the chunk at the chosen spot before she is placed and spawned there.
        server.method_22350(at);
        // Set before spawning so her first tick and her first save already know the zone.
        coco.zone = zone;
        // The + 0.5 puts her in the middle of the block, not on its corner.
        coco.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5,
            server.field_9229.method_43057() * 360f, 0);
        if (!server.method_8649(coco)) {
            SCRMod.LOGGER.error("[SCR] Coco Jumbo: no se pudo poner en {}; Polnareff se queda en su silla", at.method_23854());
            return;
        }
        // Registered only after the spawn succeeded. On either failure the boss state stays empty
        // and a later call can try again.
        boss.setTurtle(zone, coco.method_5667());
        puff(server, coco.method_19538());

        for (net.minecraft.class_3222 p : server.method_18456()) {
            if (PolnareffHints.listens(p)
                    && RomeZones.inPlan(zone, p.method_23317(), p.method_23321())) {
                PolnareffHints.say(p, false, "message.jcraft_scr.coco.appear");
            }
        }
        SCRMod.ability("Coco Jumbo: aparece en {}", at.method_23854());
    }

    /** Removes her from the zone and tells the players in it. */
    public static void vanish(net.minecraft.class_3218 server, net.minecraft.class_3341 zone) {
        RomeBossState boss = RomeBossState.get(server);
        UUID id = boss.turtle(zone);
        if (id == null) return;
        // Cleared before leave(). Her removal then no longer matches the boss state, so
        // method_5650 neither clears it again nor logs its warning.
        boss.setTurtle(zone, null);
        // If she isn't loaded, only the state is cleared. When she loads later, the 20-tick check
        // finds her unregistered and she leaves.
        if (server.method_14190(id) instanceof CocoJumboEntity coco) coco.leave(server);
        for (net.minecraft.class_3222 p : server.method_18456()) {
            if (PolnareffHints.listens(p)
                    && RomeZones.inPlan(zone, p.method_23317(), p.method_23321())) {
                PolnareffHints.say(p, false, "message.jcraft_scr.coco.back");
            }
        }
    }

    /**
     * The boss moved: whoever carries her gets a hint right away.
     */
    public static void bossMoved(net.minecraft.class_3218 server, net.minecraft.class_3341 zone) {
        UUID id = RomeBossState.get(server).turtle(zone);
        if (id == null) return;
        if (server.method_14190(id) instanceof CocoJumboEntity coco
                && coco.carrier() instanceof net.minecraft.class_3222 player) {
            PolnareffHints.where(server, player, zone, false, true);
            // Restart the periodic hint so it doesn't follow right after this one.
            coco.talkTimer = 0;
        }
    }

    /** A random street of the zone. */
    static net.minecraft.class_2338 randomStreet(net.minecraft.class_3218 server, net.minecraft.class_3341 zone) {
        // A layout waypoint if the zone has the layout's size; otherwise a random surface spot.
        RomeLayout layout = RomeLayout.get();
        // Waypoints are offsets from the zone's minimum corner. They are only used when the zone
        // has exactly the layout's X and Z size.
        if (!layout.waypoints.isEmpty()
                && zone.method_35414() == layout.sizeX && zone.method_14663() == layout.sizeZ) {
            net.minecraft.class_2338 street = layout.waypoints.get(
                server.field_9229.method_43048(layout.waypoints.size()));
            return street.method_10069(zone.method_35415(), zone.method_35416(), zone.method_35417());
        }
        // Keeps 8 blocks from each edge. The zone has to span more than 16 blocks on X and on Z,
        // or the range is inverted.
        int x = net.minecraft.class_3532.method_32751(server.field_9229,
            zone.method_35415() + 8, zone.method_35418() - 8);
        int z = net.minecraft.class_3532.method_32751(server.field_9229,
            zone.method_35417() + 8, zone.method_35420() - 8);
        // The y of 0 is replaced by the surface height at that column, read once its chunk is
        // loaded (an unloaded chunk reads as the world's bottom).
        server.method_22350(new net.minecraft.class_2338(x, 0, z));
        return server.method_8598(net.minecraft.class_2902.class_2903.field_13203,
            new net.minecraft.class_2338(x, 0, z));
    }

    private static void puff(net.minecraft.class_3218 server, net.minecraft.class_243 at) {
        server.method_14199(net.minecraft.class_2398.field_11207,
            at.field_1352, at.field_1351 + 0.3, at.field_1350, 20, 0.3, 0.3, 0.3, 0.05);
        server.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
            net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15254, 2f, 0.8f);
    }

    // ---------------------------------------------------------------- life cycle

    @Override
    public void method_5650(net.minecraft.class_1297.class_5529 reason) {
        super.method_5650(reason);
        // Removed for good while still registered for her zone: clear her from the boss state.
        if (reason.method_31486()
                && zone != null && method_37908() instanceof net.minecraft.class_3218 server
                && this.method_5667().equals(RomeBossState.get(server).turtle(zone))) {
            RomeBossState.get(server).setTurtle(zone, null);
            SCRMod.LOGGER.warn("[SCR] Coco Jumbo: quitada del mundo ({}); Polnareff vuelve a su silla", reason);
        }
    }

    /**
     * Puffs away and lets the shelter know she is gone.
     */
    private void leave(net.minecraft.class_3218 server) {
        puff(server, this.method_19538());
        // Record her with the shelter before she is discarded.
        TurtleShelter.remember(this);
        this.method_31472();
        TurtleShelter.turtleGone(server.method_8503(), this.method_5667());
    }

    // ---------------------------------------------------------------- carrying

    private static final double SHOULDER_HEIGHT = 1.4d;
    /** Sideways offset from the middle of the body. */
    private static final double SHOULDER_SIDE = 0.44d;

    @Override
    protected void method_5693() {
        super.method_5693();
        // Starts empty: a new turtle is never carried.
        this.field_6011.method_12784(CARRIER, Optional.empty());
    }

    @Nullable public net.minecraft.class_3341 zone() {
        return zone;
    }

    public boolean isCarried() {
        return this.field_6011.method_12789(CARRIER).isPresent();
    }

    /** Who's wearing her on their shoulder. */
    @Nullable public net.minecraft.class_1657 carrier() {
        // The UUID is resolved only among players in her own world. An offline carrier, or one in
        // another world, gives null while isCarried() stays true.
        return this.field_6011.method_12789(CARRIER)
            .map(id -> this.method_37908().method_18470(id)).orElse(null);
    }

    /**
     * Where she sits on a body: on the shoulder, offset to the side, and lower
     * while crouching.
     */
    public static net.minecraft.class_243 shoulder(double x, double y, double z,
                                            float bodyYaw, boolean crouching) {
        // Degrees to radians. With yaw 0 she sits 0.44 along +x; with yaw 90 she sits 0.44 along
        // +z. She sits at 1.4 up, or 1.15 while crouching.
        float r = bodyYaw * (float) (Math.PI / 180.0);
        return new net.minecraft.class_243(
            x + net.minecraft.class_3532.method_15362(r) * SHOULDER_SIDE,
            y + (crouching ? SHOULDER_HEIGHT - 0.25 : SHOULDER_HEIGHT),
            z + net.minecraft.class_3532.method_15374(r) * SHOULDER_SIDE);
    }

    /** Leap to the shoulder. */
    private void pickUp(net.minecraft.class_3222 player) {
        this.field_6011.method_12778(CARRIER, Optional.of(player.method_5667()));
        this.method_5875(true);
        this.method_5942().method_6340(); // stop any current path
        // Starts at 80, not 0, so the first hint comes 40 ticks after the pick-up instead of 120.
        this.talkTimer = 80;
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
            net.minecraft.class_3417.field_14684, net.minecraft.class_3419.field_15248, 1f, 1.2f);
        PolnareffHints.say(player, false, "message.jcraft_scr.coco.picked");
        SCRMod.ability("Coco Jumbo: al hombro de {}", player.method_5477().getString());
    }

    /**
     * Takes her off the shoulder, moving her to the given position if there is one.
     */
    public void putDown(@Nullable net.minecraft.class_243 at) {
        // Does nothing when she isn't carried, so hideIn() can call it on a free turtle.
        if (!this.isCarried()) return;
        this.field_6011.method_12778(CARRIER, Optional.empty());
        this.method_5875(false);
        if (at != null) this.method_5808(at.field_1352, at.field_1351, at.field_1350, this.method_36454(), 0);
        this.method_18799(net.minecraft.class_243.field_1353);
        // Clears the fall distance built up while riding, so she doesn't land carrying it.
        this.field_6017 = 0;
        this.talkTimer = 0;
    }

    /** Hide her inside the body... of anyone. */
    public void hideIn(net.minecraft.class_1297 body) {
        // Taken off the shoulder first, so the carried branch of the tick no longer applies while
        // she is hidden.
        this.putDown(null);
        this.hiddenIn = body.method_5667();
        this.method_5648(true);
        this.method_5834(false);
        this.method_5875(true); // no gravity while she is attached to the body
        this.method_5808(body.method_23317(), body.method_23318(), body.method_23321(), this.method_36454(), 0);
    }

    /** Leaves the body and reappears at the given position. */
    public void unhide(net.minecraft.class_243 at) {
        // Does nothing unless she is hidden.
        if (this.hiddenIn == null) return;
        this.hiddenIn = null;
        this.method_5648(false);
        this.method_5834(true);
        this.method_5875(false);
        this.method_5808(at.field_1352, at.field_1351, at.field_1350, this.method_36454(), 0);
        this.method_18799(net.minecraft.class_243.field_1353);
        this.field_6017 = 0;
        this.talkTimer = 0;
        if (this.method_37908() instanceof net.minecraft.class_3218 server) puff(server, at);
    }

    /** The turtle this player carries on their shoulder, if any. */
    @Nullable
    public static CocoJumboEntity carriedBy(net.minecraft.class_3222 player) {
        // Only searches 4 blocks around the player. A turtle sitting on the shoulder is always
        // within that.
        for (CocoJumboEntity coco : player.method_51469().method_8390(CocoJumboEntity.class,
                player.method_5829().method_1014(4.0),
                c -> player.method_5667().equals(c.field_6011.method_12789(CARRIER).orElse(null)))) {
            return coco;
        }
        return null;
    }

    @Override
    public net.minecraft.class_1269 method_5992(net.minecraft.class_1657 player, net.minecraft.class_1268 hand) {
        // Main hand on her while she is free: she climbs onto the shoulder.
        if (hand != net.minecraft.class_1268.field_5808 || this.isCarried() || hiddenIn != null) {
            return net.minecraft.class_1269.field_5811;
        }
        // Server side only, and never for spectators.
        if (player instanceof net.minecraft.class_3222 sp && !sp.method_7325()) {
            // Sneaking: try to take her into the shelter first.
            if (sp.method_5715() && net.evrarex.scr.shelter.TurtleShelter.enter(sp, this)) {
                return net.minecraft.class_1269.field_5812;
            }
            // A player carries at most one turtle; a second click does nothing but still returns
            // success.
            if (carriedBy(sp) == null) pickUp(sp);
        }
        return net.minecraft.class_1269.method_29236(this.method_37908().field_9236);
    }

    // ---------------------------------------------------------------- the AI

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_37908() instanceof net.minecraft.class_3218 server)) return;

        // Keep the shelter's record of her up to date.
        if (this.field_6012 % 20 == 0) {
            net.evrarex.scr.shelter.TurtleShelter.remember(this);
        }

        if (this.field_6012 % 20 == 0) {
            // A turtle loaded without a saved zone finds it from her position.
            if (zone == null) zone = RomeZones.zoneAt(server, this.method_24515());
            // Any turtle that isn't the one registered for its zone leaves. This covers duplicates
            // and turtles that outlived vanish().
            if (zone == null || !this.method_5667().equals(RomeBossState.get(server).turtle(zone))) {
                SCRMod.ability("Coco Jumbo: sobra (zona {}), se va",
                    zone == null ? "?" : zone.method_22874().method_23854());
                this.leave(server);
                // She has been discarded, so the rest of the tick is skipped.
                return;
            }
        }

        if (hiddenIn != null) {
            // The body no longer exists: come out.
            if (!net.evrarex.scr.ability.TurtleSwap.hasBody(hiddenIn)) {
                this.unhide(this.method_19538());
                return;
            }
            // Follow the body.
            if (server.method_14190(hiddenIn) instanceof net.minecraft.class_1309 body) {
                this.method_5814(body.method_23317(), body.method_23318(), body.method_23321());
            }
            this.method_18799(net.minecraft.class_243.field_1353);
            return;
        }

        net.minecraft.class_1657 carrier = this.carrier();
        if (this.isCarried()) {
            // Riding needs a carrier who is alive, not spectating and in this same world.
            if (carrier instanceof net.minecraft.class_3222 player
                    && carrier.method_5805() && !carrier.method_7325()
                    && carrier.method_37908() == server) {
                // Sit on the carrier's shoulder and turn with them.
                net.minecraft.class_243 seat = shoulder(player.method_23317(), player.method_23318(),
                    player.method_23321(), player.field_6283, player.method_18276());
                this.method_5814(seat.field_1352, seat.field_1351, seat.field_1350);
                this.method_18799(net.minecraft.class_243.field_1353);
                this.method_36456(player.field_6283);
                this.field_6283 = player.field_6283;
                this.field_6241 = player.field_6283;
                this.field_6017 = 0;

                // Every 120 ticks while riding, about every 6 seconds.
                if (++this.talkTimer >= HINT_EVERY && zone != null) {
                    this.talkTimer = 0;
                    PolnareffHints.where(server, player, zone, true, false);
                }
                return;
            }
            // Carrier gone, dead, spectating or in another world: drop her where she is.
            this.putDown(null);
        }

        // Now and then, call out to players close by.
        if (++this.talkTimer >= CALL_EVERY) {
            this.talkTimer = 0;
            for (net.minecraft.class_3222 p : server.method_18456()) {
                if (PolnareffHints.listens(p) && p.method_5858(this) < CALL_RANGE * CALL_RANGE) {
                    PolnareffHints.say(p, true, "message.jcraft_scr.coco.call");
                }
            }
        }
    }

    /**
     * No limb animation while she rides a shoulder.
     */
    @Override
    public void method_29242(boolean onGround) {
        if (this.isCarried()) {
            this.field_42108.method_48567(0);
        } else {
            super.method_29242(onGround);
        }
    }

    // ---------------------------------------------------------------- AI

    @Override
    protected void method_5959() {
        // Only look at players and look around.
        this.field_6201.method_6277(1, new net.minecraft.class_1361(this, net.minecraft.class_1657.class, 8.0f));
        this.field_6201.method_6277(2, new net.minecraft.class_1376(this));
    }

    /**
     * She can't be damaged, and any change to her health restores her maximum (method_6033).
     */
    @Override public boolean method_5643(net.minecraft.class_1282 source, float amount) { return false; }
    @Override public boolean method_5822() { return false; }
    @Override public boolean method_5679(net.minecraft.class_1282 source) { return true; }
    @Override public void method_6033(float health) { super.method_6033(this.method_6063()); }
    @Override public boolean method_5732() { return false; }
    @Override public boolean method_6049(net.minecraft.class_1293 effect) { return false; }
    @Override public boolean method_5810() { return false; }
    /**
     * Outside velocity and pushes are ignored, so nothing moves her off a shoulder or out of a
     * body.
     */
    @Override public void method_5762(double x, double y, double z) {}
    @Override protected void method_6087(net.minecraft.class_1297 entity) {}

    @Override
    public void method_6005(double strength, double x, double z) {
        // No knockback.
    }

    @Override
    public boolean method_5863() {
        // Not while she is carried or invisible.
        return !this.isCarried() && !this.method_5767() && super.method_5863();
    }

    @Override public boolean method_5974(double distance) { return false; }
    @Override protected void method_5825() {
        // Instead of the default, go back to a street of her zone.
        if (this.method_37908() instanceof net.minecraft.class_3218 server && zone != null) {
            net.minecraft.class_2338 street = randomStreet(server, zone);
            // Does nothing when she has no zone.
            this.method_5859(street.method_10263() + 0.5, street.method_10264(), street.method_10260() + 0.5);
        }
    }
    @Override public boolean method_5931(net.minecraft.class_1657 player) { return false; }
    @Override public boolean method_6481(net.minecraft.class_1799 stack) { return false; }
    @Override public boolean method_6482() { return false; }
    /** No offspring. */
    @Nullable @Override
    public net.minecraft.class_1296 method_5613(net.minecraft.class_3218 world, net.minecraft.class_1296 mate) {
        return null;
    }
    @Override public boolean method_5733() { return !this.isCarried() && !this.method_5767(); }

    // ---------------------------------------------------------------- persistence

    @Override
    public void method_5652(net.minecraft.class_2487 nbt) {
        super.method_5652(nbt);
        // Six ints in the order min x, y, z, then max x, y, z. The read in method_5749 relies on this
        // order.
        if (zone != null) {
            nbt.method_10539("Zone", new int[] {
                zone.method_35415(), zone.method_35416(), zone.method_35417(),
                zone.method_35418(), zone.method_35419(), zone.method_35420()
            });
        }
        this.field_6011.method_12789(CARRIER).ifPresent(id -> nbt.method_25927("Carrier", id));
        if (hiddenIn != null) nbt.method_25927("HiddenIn", hiddenIn);
    }

    @Override
    public void method_5749(net.minecraft.class_2487 nbt) {
        super.method_5749(nbt);
        int[] z = nbt.method_10561("Zone");
        // A missing or malformed entry leaves the zone null; the tick then recovers it from her
        // position.
        if (z.length == 6) {
            zone = new net.minecraft.class_3341(z[0], z[1], z[2], z[3], z[4], z[5]);
        }
        if (nbt.method_25928("Carrier")) {
            this.field_6011.method_12778(CARRIER, Optional.of(nbt.method_25926("Carrier")));
            // A restored carrier needs gravity off again, matching pickUp().
            this.method_5875(true);
        }
        if (nbt.method_25928("HiddenIn")) {
            hiddenIn = nbt.method_25926("HiddenIn");
            // Invisibility is not saved with the entity, so hideIn's is set again.
            this.method_5648(true);
        }
    }
}
