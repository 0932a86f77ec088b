package net.evrarex.scr.test;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.PayloadPacket;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.ChatPacket;

/** What the server sent a player: chat and action-bar messages, mod payloads. */
public final class Messages {
	private Messages() {}

	/** Whether the player was sent a message holding this translation key (in the message or its parts). */
	public static boolean told(class_3222 player, String key) { return said(player).contains(key); }

	/** The keys of the translatable messages a player got (in the messages and their parts), in order. */
	public static List<String> said(class_3222 player) {
		List<String> keys = new ArrayList<>();
		for (Object packet : player.field_13987.sent())
			if (packet instanceof ChatPacket chat) collect(chat.message(), keys);
		return keys;
	}

	private static void collect(class_2561 text, List<String> keys) {
		if (text.method_10851() instanceof class_2588 t) keys.add(t.method_11022());
		text.method_10855().forEach(s -> collect(s, keys));
	}

	/** Fresh readable copies of the payloads sent to the player on this channel, oldest first. */
	public static List<class_2540> payloads(class_3222 player, class_2960 channel) {
		return player.field_13987.sent().stream().filter(p -> p instanceof PayloadPacket c && c.id().equals(channel))
				.map(p -> new class_2540(((PayloadPacket) p).data().unwrap().copy())).toList();
	}
}
