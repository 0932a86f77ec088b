/*
 * Checks on the server how speaker lines are built. A player joins a boss arena and triggers
 * Polnareff and Diavolo. The chat packets recorded for that player are then sorted by speaker.
 * Each line must hold the speaker block at index 0 and the text at index 1, each with its own
 * style. Text with no speaker block must map to no speaker.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2588;
import net.minecraft.class_3222;
import net.minecraft.ChatPacket;

import org.junit.jupiter.api.Test;

/** Job 51 (server side): the lines the speakers send carry a coloured speaker block, then their text in the speaker's colour. */
class SCRChatTest {
	/**
	 * Keeps only the chat packets among everything sent to p, in send order, and only the messages
	 * that SCRChat.who gives to this speaker. A later get(0) therefore fails if that speaker sent
	 * nothing.
	 */
	static List<class_2561> lines(class_3222 p, SCRChat.Who who) {
		return p.field_13987.sent().stream().filter(m -> m instanceof ChatPacket).map(m -> ((ChatPacket) m).message())
				.filter(t -> SCRChat.who(t) == who).toList();
	}

	@Test
	void polnareffAndDiavoloSpeakInTheirOwnColours() {
		try (BossArena rome = new BossArena(20)) {
			class_3222 p = rome.join("Chat51", 100, 104);
			p.method_7336(class_1934.CREATIVE);
			PolnareffEntity polnareff = PolnareffTest.seat(rome);
			TestGame.tick(1);
			// The interaction and Diavolo's arrival send the two lines checked below. Each line is
			// looked up by speaker, so their order does not matter.
			p.interactWith(polnareff, class_1268.field_5808);
			DiavoloEntity.arrive(rome.level, rome.zone);

			class_2561 said = lines(p, SCRChat.Who.POLNAREFF).get(0);
			class_2561 text = said.method_10855().get(1);
			assertEquals("message.jcraft_scr.polnareff.alive", ((class_2588) text.method_10851()).method_11022());
			assertEquals(SCRChat.Who.POLNAREFF.textStyle(), text.getStyle());
			// The speaker block is a list of its own. For Polnareff, index 1 holds his name key;
			// for Diavolo, index 0 holds the decoration.
			List<class_2561> speaker = said.method_10855().get(0).method_10855();
			assertEquals("message.jcraft_scr.polnareff.speaker", ((class_2588) speaker.get(1).method_10851()).method_11022());
			assertEquals(class_2583.field_24360.method_36139(0xC9D1E0).method_10982(true), speaker.get(1).getStyle(), "his name in bold silver");

			class_2561 diavolo = lines(p, SCRChat.Who.DIAVOLO).get(0);
			assertEquals(SCRChat.Who.DIAVOLO.textStyle(), diavolo.method_10855().get(1).getStyle());
			assertEquals(class_2583.field_24360.method_36139(0xB3001B).method_10982(true).method_36141(true),
					diavolo.method_10855().get(0).method_10855().get(0).getStyle(), "his glitching decoration");
			// A line built straight from the key lacks the speaker block, so who must return null,
			// not a default speaker.
			assertNull(SCRChat.who(class_2561.method_43471("message.jcraft_scr.polnareff.alive")), "plain text has no speaker");
		}
	}
}
