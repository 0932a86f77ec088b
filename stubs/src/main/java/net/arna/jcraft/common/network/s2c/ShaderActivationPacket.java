// Stand-in for JC's shader activation packet: tells a player's client to run a stand's screen shader for a while.
package net.arna.jcraft.common.network.s2c;

import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;
import net.arna.jcraft.JCraft;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ShaderActivationPacket {
	public static final class_2960 ID = JCraft.id("shader_activation");

	public static void send(class_3222 player, class_1297 source, int delay, int duration, Type type) {
		class_2540 buf = new class_2540(Unpooled.buffer());
		buf.method_10804(source.method_5628());
		buf.method_10804(delay);
		buf.method_10804(duration);
		buf.method_10804(type.ordinal());
		NetworkManager.sendToPlayer(player, ID, buf);
	}

	public enum Type {
		CRIMSON
	}
}
