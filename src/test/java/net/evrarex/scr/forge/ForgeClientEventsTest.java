/*
 * Drives the client-side Forge event handlers through an in-process integrated client and checks
 * each visible effect. The first test joins a player holding the laptop and spawns a light orb
 * whose anonymous LightSource records who broke it. It then sends a Giorno chat line, presses X,
 * attacks the orb and logs out, asserting the minimap toggle, the break, the restyled chat segment
 * and the cleared disguise. The second test compares forward input, HUD pixels and hand drawing
 * before and after the sleep effect and a Coco Jumbo disguise are applied. Both tests end by
 * removing the player.
 */
package net.evrarex.scr.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.boss.SCRChat;
import net.evrarex.scr.client.SCRDisguises;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.entity.LightSource;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.Frames;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.client.main.IntegratedClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import org.lwjgl.glfw.GLFW;

/** The Forge route of client/forge/SCRClientEvents: jobs 66 (key), 43 (attack on an orb), 51 (chat), 5 (logout), 65 (sleep curtain and input) and 64 (hidden hands). */
@EnabledIfSystemProperty(named = "scr.loader", matches = "forge")
class ForgeClientEventsTest {
	@Test
	void theMinimapKeyTheOrbAttackSpeakerChatAndLogoutReachTheClientLogic() {
		class_3222 p = TestGame.joinClient("ForgeKeys");
		class_310 mc = class_310.method_1551();
		p.method_6122(class_1268.field_5808, new class_1799(SCRItems.PASSIONE_COMPUTER.get()));
		// A one-element array lets the anonymous LightSource record the attacker from inside its
		// callback; it stays null unless onLightBroken runs, so the identity check below fails if
		// the handler never fires.
		class_1297[] breaker = new class_1297[1];
		LightOrbEntity orb = LightOrbEntity.create(p.method_51469(), p, new LightSource() {
			public boolean isLightActive() { return true; }

			public void onLightBroken(LightOrbEntity o, class_1297 attacker) { breaker[0] = attacker; }

			public class_1297 asEntity() { return p; }
		});
		// The chat line is sent before the tick, so the client has received and restyled it by the
		// time the last chat entry is read below.
		p.method_43496(SCRChat.line(SCRChat.Who.GIORNO, class_2561.method_43470("MUDA, Giorno")));
		TestGame.tick(1);
		// The toggle is compared with whatever value is current, not a fixed one, so the check
		// holds for any saved config.
		boolean shown = SCRConfig.get(SCRConfig.MINIMAP);
		mc.keyPress(GLFW.GLFW_KEY_X, 0, 1, 0);
		assertEquals(!shown, SCRConfig.get(SCRConfig.MINIMAP), "InputEvent.Key: special 2 with the laptop");
		// A second press flips the minimap setting back to its starting value.
		mc.keyPress(GLFW.GLFW_KEY_X, 0, 1, 0);

		// The hit result targets the client level's copy of the orb, found by the server entity's
		// id, so the attack starts from the client side.
		mc.field_1765 = new class_3966(mc.field_1687.method_8469(orb.method_5628()));
		mc.method_1536();
		assertTrue(orb.method_31481() && breaker[0] == p, "InteractionKeyMappingTriggered breaks his orb");

		class_2561 line = IntegratedClient.chat().get(IntegratedClient.chat().size() - 1);
		// Sibling 1 of the message is taken as its body, and among its own siblings one segment
		// must read exactly MUDA with Giorno's highlight style.
		assertTrue(line.method_10855().get(1).method_10855().stream().anyMatch(s -> s.getString().equals("MUDA") && s.getStyle().equals(SCRChat.Who.GIORNO.highlight)), "restyled");

		// A disguise is set first, so the null lookup after leaving shows that logout cleared an
		// entry that existed.
		SCRNet.sendDisguise(p.method_51469(), p, SCREntityTypes.COCO_JUMBO.get());
		TestGame.server().leavePlayer(p);
		assertNull(SCRDisguises.lookOf(p.method_5628()), "LoggingOut clears the client state");
	}

	@Test
	void sleepBlacksOutHudAndScreensAndFreezesInputAndTheTurtleHidesTheHand() {
		class_3222 p = TestGame.joinClient("ForgeSleep");
		class_310 mc = class_310.method_1551();
		p.method_6122(class_1268.field_5808, new class_1799(SCRItems.REQUIEM_ARROW.get()));
		// Forward input is set to 1 before the tick; with no sleep effect the handler must leave
		// it as it is.
		mc.field_1724.input.field_3905 = 1f;
		TestGame.tick(1);
		assertEquals(1f, mc.field_1724.input.field_3905, "awake, the input stays");
		Frames.paint(0, 0);
		assertTrue(mc.method_1480().drawn().stream().anyMatch(d -> d.contains("FIRST_PERSON")), "the hand pass draws the held item");

		// The 40-tick effect outlasts the single tick below.
		p.method_6092(new class_1293(SCREffects.REQUIEM_SLEEP.get(), 40, 0));
		SCRNet.sendDisguise(p.method_51469(), p, SCREntityTypes.COCO_JUMBO.get());
		TestGame.tick(1);
		assertEquals(0f, mc.field_1724.input.field_3905, "MovementInputUpdateEvent");
		// 0xFF000000 is opaque black, so pixel (1, 1) shows the curtain painted over the HUD.
		assertEquals(0xFF000000, Frames.paint(0, 0).getRGB(1, 1), "RenderGuiEvent.Post");
		assertFalse(mc.method_1480().drawn().stream().anyMatch(d -> d.contains("FIRST_PERSON")), "RenderHandEvent cancelled as the turtle");
		// An empty anonymous screen checks the curtain over any screen, not one particular type.
		mc.method_1507(new class_437(class_2561.method_43470("any")) {});
		class_332 g = mc.beginFrame(0f);
		mc.renderScreen(g, 0, 0, 0f);
		assertEquals(0xFF000000, g.image().getRGB(1, 1), "ScreenEvent.Render.Post");
		// Closing the screen and removing the effect come before leaving, so no curtain or frozen
		// input carries into later tests.
		mc.method_1507(null);
		p.method_6016(SCREffects.REQUIEM_SLEEP.get());
		TestGame.server().leavePlayer(p);
	}
}
