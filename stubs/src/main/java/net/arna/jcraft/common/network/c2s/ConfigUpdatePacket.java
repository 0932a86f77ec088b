// Stand-in for JC's config update packet: server option values sent to a player's client, which sets them on its options.
package net.arna.jcraft.common.network.c2s;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;
import java.util.List;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.serverconfig.BooleanOption;
import net.arna.jcraft.api.serverconfig.ConfigOption;
import net.arna.jcraft.api.serverconfig.FloatOption;
import net.arna.jcraft.api.serverconfig.IntOption;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ConfigUpdatePacket {
	public static final class_2960 ID = JCraft.id("config_update");

	public static void sendOptionsToClient(class_3222 player, List<ConfigOption> options) {
		class_2540 buf = new class_2540(Unpooled.buffer());
		buf.method_10804(options.size());
		for (ConfigOption option : options) {
			buf.writeId(option.getId());
			buf.method_10814(option.write().toString());
		}
		NetworkManager.sendToPlayer(player, ID, buf);
	}

	public static void receive(class_2540 buf, NetworkManager.PacketContext context) {
		int count = buf.method_10816();
		for (int i = 0; i < count; i++) {
			ConfigOption option = ConfigOption.getOption(buf.readId());
			JsonElement value = JsonParser.parseString(buf.method_19772());
			if (option instanceof BooleanOption b) context.queue(() -> b.setValue(value.getAsBoolean()));
			else if (option instanceof IntOption n) context.queue(() -> n.setValue(value.getAsInt()));
			else if (option instanceof FloatOption f) context.queue(() -> f.setValue(value.getAsFloat()));
		}
	}
}
