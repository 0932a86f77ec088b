package net.evrarex.scr.test;

import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7439;

/** What the server sent a player: chat and action-bar messages, mod payloads. */
public final class Messages {
	private Messages() {}

	/** Whether the player was sent a message holding this translation key (in the message or its parts). */
	public static boolean told(class_3222 player, String key) {
		return player.field_13987.sent().stream().anyMatch(p -> p instanceof class_7439 chat && holds(chat.comp_763(), key));
	}

	private static boolean holds(class_2561 text, String key) {
		return text.method_10851() instanceof class_2588 t && t.method_11022().equals(key)
				|| text.method_10855().stream().anyMatch(part -> holds(part, key));
	}

	/** Fresh readable copies of the payloads sent to the player on this channel, oldest first. */
	public static List<class_2540> payloads(class_3222 player, class_2960 channel) {
		return player.field_13987.sent().stream().filter(p -> p instanceof class_2658 c && c.id().equals(channel))
				.map(p -> new class_2540(((class_2658) p).data().unwrap().copy())).toList();
	}
}
