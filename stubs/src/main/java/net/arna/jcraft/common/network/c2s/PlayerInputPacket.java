// Stand-in for JC's player input packet: a move key pressed or released on the client starts the player's stand move (or blocking, or summons and desummons the stand) on the server.
package net.arna.jcraft.common.network.c2s;

import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class PlayerInputPacket {
	public static final class_2960 ID = JCraft.id("player_input");

	public static void send(MoveInputType type, boolean pressed) {
		class_2540 buf = new class_2540(Unpooled.buffer());
		buf.method_10804(type.ordinal());
		buf.writeBoolean(pressed);
		NetworkManager.sendToServer(ID, buf);
	}

	public static void receive(class_2540 buf, NetworkManager.PacketContext context) {
		int ordinal = buf.method_10816();
		if (ordinal < 0 || ordinal >= MoveInputType.values().length) return;
		MoveInputType type = MoveInputType.values()[ordinal];
		boolean pressed = buf.readBoolean();
		if (context.getPlayer() instanceof class_3222 player) context.queue(() -> handle(player, type, pressed));
	}

	public static void handle(class_3222 player, MoveInputType type, boolean pressed) {
		StandEntity<?, ?> stand = JUtils.getStand(player);
		if (type == MoveInputType.BLOCK) {
			if (stand != null) stand.setBlocking(pressed);
		} else if (type == MoveInputType.SUMMON) {
			if (pressed && stand != null) stand.desummon();
			else if (pressed) JCraft.summon(player.method_37908(), player);
		} else if (pressed) {
			initStandOrSpecMove(player, type);
		}
	}

	private static boolean initStandOrSpecMove(class_3222 player, MoveInputType type) {
		StandEntity<?, ?> stand = JUtils.getStand(player);
		return stand != null && stand.initMove(type.getMoveClass());
	}
}
