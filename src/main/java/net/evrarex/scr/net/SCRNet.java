/*
 * Builds and sends the mod's custom network payloads and registers the server receivers for the
 * payloads that clients send. Each sender fills a fresh unpooled buffer in a fixed field order and
 * hands it to Architectury's NetworkManager on one of the channel ids declared below.
 * Server-to-client broadcasts pick their recipients with a squared-distance filter around a point.
 * Receivers decode their payload at once and do the world work in a task queued through the
 * context.
 */
package net.evrarex.scr.net;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.item.ComputerData;
import net.evrarex.scr.item.ComputerUpgrades;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/** C2S + S2C payloads. */
public final class SCRNet {

    /**
     * Sender and receiver find each other only through these ids, so changing one breaks the
     * pairing with the code on the other side that uses it.
     */
    public static final class_2960 DISGUISE = SCRMod.id("disguise");
    public static final class_2960 FOG = SCRMod.id("fog");
    public static final class_2960 ROME_ZONE = SCRMod.id("rome_zone");
    public static final class_2960 COMPUTER = SCRMod.id("computer");
    public static final class_2960 BREAK_ORB = SCRMod.id("break_orb");
    public static final class_2960 COMPUTER_UPGRADE = SCRMod.id("computer_upgrade");
    public static final class_2960 COMPUTER_ROUTE = SCRMod.id("computer_route");
    public static final class_2960 BODIES = SCRMod.id("bodies");

    /**
     * This is the broadcast radius in blocks for the disguise and fog packets; near() compares
     * against its square, 25600.
     */
    private static final double RANGE = 160;

    private SCRNet() {}

    /**
     * Keeps the level's players whose squared distance to the point is at most range squared,
     * which avoids a square root per player. A player exactly on the edge is kept: with range 10,
     * a player 10 blocks away passes (100 <= 100) and one at 10.1 does not.
     */
    private static List<class_3222> near(class_3218 level, class_243 at, double range) {
        double r2 = range * range;
        return level.method_18456().stream().filter(p -> p.method_5707(at) <= r2).toList();
    }

    // The look entity type travels as its registry id; an empty string means no disguise.
    private static class_2540 disguiseBuf(class_1297 stand, @Nullable class_1299<?> look) {
        // Fields go out as the stand's entity id and then the look string, and the client must
        // read them in that order.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10804(stand.method_5628());
        buf.method_10814(look == null ? "" : class_7923.field_41177.method_10221(look).toString());
        return buf;
    }

    /** Broadcast within {@link #RANGE} blocks. {@code null} look clears the disguise. */
    public static void sendDisguise(class_3218 level, class_1297 stand, @Nullable class_1299<?> look) {
        // Recipients are taken around the stand's position at the moment of the call, so players
        // who come into range afterwards receive nothing from it.
        NetworkManager.sendToPlayers(near(level, stand.method_19538(), RANGE), DISGUISE, disguiseBuf(stand, look));
    }

    /** Sends the disguise to a single player. */
    public static void sendDisguiseTo(class_3222 to, class_1297 stand, class_1299<?> look) {
        // Sends the same payload as sendDisguise but skips the range check.
        NetworkManager.sendToPlayer(to, DISGUISE, disguiseBuf(stand, look));
    }

    /** Registers the server-side receivers for the SCR payloads. */
    public static void registerCommon() {
        // The orb id is read as soon as the packet arrives, and the lookup runs later in the
        // queued task. A missing player, an id with no entity in that player's level, or an entity
        // that is not a LightOrbEntity is ignored silently.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, BREAK_ORB, (buf, ctx) -> {
            int id = buf.method_10816();
            ctx.queue(() -> {
                class_1657 p = ctx.getPlayer();
                if (p != null) {
                    class_1297 e = p.method_37908().method_8469(id);
                    if (e instanceof LightOrbEntity orb) orb.breakBy(p);
                }
            });
        });
        // This payload carries no data. Only a server player triggers the upgrade; any other
        // player type is ignored.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, COMPUTER_UPGRADE, (buf, ctx) ->
                ctx.queue(() -> {
                    class_1657 p = ctx.getPlayer();
                    if (p instanceof class_3222 sp) ComputerUpgrades.upgrade(sp);
                }));
        // The entry is decoded before queueing with Entry.read, which must mirror the Entry.write
        // used in sendComputerRoute.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, COMPUTER_ROUTE, (buf, ctx) -> {
            ComputerData.Entry entry = ComputerData.Entry.read(buf);
            ctx.queue(() -> {
                class_1657 p = ctx.getPlayer();
                if (p instanceof class_3222 sp) ComputerUpgrades.setRoute(sp, entry);
            });
        });
    }

    /** Client -> server: sets the computer route. */
    public static void sendComputerRoute(ComputerData.Entry entry) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        entry.write(buf);
        NetworkManager.sendToServer(COMPUTER_ROUTE, buf);
    }

    /** Client -> server: requests a computer upgrade. */
    public static void sendComputerUpgrade() {
        // An empty buffer is enough because the COMPUTER_UPGRADE receiver reads nothing from it.
        NetworkManager.sendToServer(COMPUTER_UPGRADE, new class_2540(Unpooled.buffer()));
    }

    /** Client -> server: asks to break this orb. */
    public static void sendBreakOrb(class_1297 orb) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The server resolves this entity id in the sending player's own level.
        buf.method_10804(orb.method_5628());
        NetworkManager.sendToServer(BREAK_ORB, buf);
    }

    /** Sends the zone's horizontal bounds, its floor Y and the duration to one player. */
    public static void sendRomeZone(class_3222 to, class_3341 zone, int floorY, int durationTicks) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The order is the four box bounds, then floorY, then the duration. The duration uses a
        // different write call from the ints, so the reader must use the matching calls in this
        // same order.
        buf.writeInt(zone.method_35415());
        buf.writeInt(zone.method_35417());
        buf.writeInt(zone.method_35418());
        buf.writeInt(zone.method_35420());
        buf.writeInt(floorY);
        buf.method_10804(durationTicks);
        NetworkManager.sendToPlayer(to, ROME_ZONE, buf);
    }

    /**
     * The layout is the player UUID, a presence flag, and then the look UUID only when the flag is
     * true. For example, a null look yields the player UUID followed by false and nothing more.
     */
    private static class_2540 bodiesBuf(UUID player, @Nullable UUID look) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10797(player);
        buf.writeBoolean(look != null);
        if (look != null) buf.method_10797(look);
        return buf;
    }

    /** Broadcasts a player's body look to everyone online. */
    public static void sendBodies(MinecraftServer server, UUID player, @Nullable UUID look) {
        // Goes to every player in the server's player list, whatever their level or distance.
        NetworkManager.sendToPlayers(server.method_3760().method_14571(), BODIES, bodiesBuf(player, look));
    }

    /** Sends a player's body look to a single player. */
    public static void sendBodiesTo(class_3222 to, UUID player, UUID look) {
        NetworkManager.sendToPlayer(to, BODIES, bodiesBuf(player, look));
    }

    /** Full computer state to the player's client. */
    public static void sendComputer(class_3222 to, ComputerData data, boolean refreshOnly) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The flag comes before the fields written by ComputerData.write, so a reader must take
        // the boolean first.
        buf.writeBoolean(refreshOnly);
        data.write(buf);
        NetworkManager.sendToPlayer(to, COMPUTER, buf);
    }

    /** Sends the fog to players within the radius plus {@link #RANGE}. */
    public static void sendFog(class_3218 level, class_243 at, float radius, int durationTicks) {
        // The centre is written as three doubles, then the radius as a float, then the duration.
        // The reach grows with the fog radius: radius 40 gives 200 blocks, which is compared as
        // 40000.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeDouble(at.field_1352);
        buf.writeDouble(at.field_1351);
        buf.writeDouble(at.field_1350);
        buf.writeFloat(radius);
        buf.method_10804(durationTicks);
        NetworkManager.sendToPlayers(near(level, at, radius + RANGE), FOG, buf);
    }
}
