/*
 * Registers the client-side receivers for the server-to-client packets: disguises, body looks,
 * Requiem fog, the Rome zone and the Passione computer screen. Each handler reads every field from
 * the buffer at once, in the order the server writes them, and queues only the resulting work for
 * the client thread through ctx.queue.
 */
package net.evrarex.scr.client;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.evrarex.scr.client.computer.PassioneComputerScreen;
import net.evrarex.scr.item.ComputerData;
import net.evrarex.scr.net.SCRNet;
import net.minecraft.class_1299;

public final class SCRNetClient {
    private SCRNetClient() {}

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SCRNet.DISGUISE, (buf, ctx) -> {
            int id = buf.method_10816();
            String look = buf.method_19772();
            // An empty look string clears the disguise, and an id that names no entity type also
            // ends up as null.
            ctx.queue(() -> SCRDisguises.set(id, look.isEmpty()
                    ? null
                    : class_1299.method_5898(look).orElse(null)));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SCRNet.BODIES, (buf, ctx) -> {
            UUID player = buf.method_10790();
            // A boolean flag tells whether a look UUID follows; false gives null, which is passed
            // on as is.
            UUID look = buf.readBoolean() ? buf.method_10790() : null;
            ctx.queue(() -> SCRBodiesClient.set(player, look));
        });

        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SCRNet.FOG, (buf, ctx) -> {
            net.minecraft.class_243 center = new net.minecraft.class_243(
                    buf.readDouble(), buf.readDouble(), buf.readDouble());
            float radius = buf.readFloat();
            int ticks = buf.method_10816();
            ctx.queue(() -> RequiemFogClient.add(center, radius, ticks));
        });

        // Rome zone: the horizontal box, its floor height and its duration in ticks.
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SCRNet.ROME_ZONE, (buf, ctx) -> {
            int minX = buf.readInt();
            int minZ = buf.readInt();
            int maxX = buf.readInt();
            int maxZ = buf.readInt();
            int floorY = buf.readInt();
            int ticks = buf.method_10816();
            ctx.queue(() -> RequiemFogClient.setRome(minX, minZ, maxX, maxZ, floorY, ticks));
        });

        // If the computer screen is already open, its data is replaced even for refresh-only
        // updates; a full update opens a new screen only when some other screen, or none, is
        // showing.
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SCRNet.COMPUTER, (buf, ctx) -> {
            boolean refreshOnly = buf.readBoolean();
            ComputerData data = ComputerData.read(buf);
            ctx.queue(() -> {
                net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
                net.minecraft.class_437 screen = mc.field_1755;
                if (screen instanceof PassioneComputerScreen open) {
                    open.setData(data);
                } else if (!refreshOnly) {
                    // Refresh-only updates never open the screen.
                    mc.method_1507(new PassioneComputerScreen(data));
                }
            });
        });
    }
}
