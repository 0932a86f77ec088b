/*
 * Sends one Polnareff hint and then one plain message, and compares the packet the server sent for
 * the hint with what the client put on the action bar. The restyled line keeps its first child,
 * the speaker block, and its full string. Its second child takes Polnareff's text style, with only
 * the signature words highlighted. The plain message must reach the chat list as the very same
 * object.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.evrarex.scr.boss.PolnareffHints;
import net.evrarex.scr.boss.SCRChat;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.ChatPacket;
import net.minecraft.client.main.IntegratedClient;

import org.junit.jupiter.api.Test;

/** Job 51 (client side): a speaker's line reaches the client through MODIFY_GAME and comes out restyled; other text is left alone. */
class SpeakerChatTest {
	@Test
	void polnareffsActionBarHintIsRestyledAndPlainChatIsNot() {
		class_3222 p = TestGame.joinClient("Chat51c");
		PolnareffHints.say(p, true, "message.jcraft_scr.coco.appear");
		class_2561 plain = class_2561.method_43470("Mon ami, says nobody");
		p.method_43496(plain);
		TestGame.tick(1);

		// The hint was sent before the plain message, so its packet is second from the end of the
		// sent list.
		class_2561 sent = ((ChatPacket) p.field_13987.sent().get(p.field_13987.sent().size() - 2)).message();
		class_2561 shown = IntegratedClient.actionBar();
		assertEquals(sent.method_10855().get(0), shown.method_10855().get(0), "the speaker block is kept");
		assertEquals(sent.getString(), shown.getString());
		class_2561 text = shown.method_10855().get(1);
		assertEquals(SCRChat.Who.POLNAREFF.textStyle(), text.getStyle());
		// Collects the parts whose style equals the highlight style; "Mon ami" must be the only
		// match.
		List<String> words = text.method_10855().stream().filter(s -> s.getStyle().equals(SCRChat.Who.POLNAREFF.highlight)).map(class_2561::getString).toList();
		assertEquals(List.of("Mon ami"), words, "its signature words are highlighted, whatever their case");
		assertEquals("Chat51c! Mon ami, it's me, Polnareff! My soul is in the turtle, find her!", text.getString());

		assertSame(plain, IntegratedClient.chat().get(IntegratedClient.chat().size() - 1), "no speaker, no restyle");
	}
}
