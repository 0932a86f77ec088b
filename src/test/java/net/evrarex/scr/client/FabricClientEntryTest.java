package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.SCRChat;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.client.main.IntegratedClient;

import org.junit.jupiter.api.Test;

/** Job 4: what SCRFabricClient hooks into the client, reached by the client's own paths. */
class FabricClientEntryTest {
	@Test
	void sleepBlacksOutHudAndScreensSpeakersAreRestyledAndExtraModelsLoad() {
		class_3222 p = TestGame.joinClient("Client4");
		class_310 mc = class_310.method_1551();
		p.method_6092(new class_1293(SCREffects.REQUIEM_SLEEP.get(), 200, 0));
		p.method_43496(SCRChat.line(SCRChat.Who.GIORNO, class_2561.method_43470("MUDA, Giorno")));
		TestGame.tick(1);

		class_332 g = mc.beginFrame(0f);
		mc.renderHud(g, 0f);
		assertEquals(0xFF000000, g.image().getRGB(1, 1), "HUD callback: sleep curtain");
		mc.method_1507(new class_437(class_2561.method_43470("any")) {});
		g = mc.beginFrame(0f);
		mc.renderScreen(g, 0, 0, 0f);
		assertEquals(0xFF000000, g.image().getRGB(1, 1), "screen after-render: sleep curtain");
		mc.method_1507(null);

		class_2561 shown = IntegratedClient.chat().get(IntegratedClient.chat().size() - 1);
		assertTrue(shown.method_10855().get(1).method_10855().stream()
				.anyMatch(s -> s.getString().equals("MUDA") && s.method_10866().equals(SCRChat.Who.GIORNO.highlight)), "MODIFY_GAME restyle");

		assertNotNull(SCRClientPlatform.extraModel(SCRArrowLayer.MODEL), "added by the model loading plugin");
		assertNull(SCRClientPlatform.extraModel(SCRMod.id("item/not_added")));
		p.method_6016(SCREffects.REQUIEM_SLEEP.get());
	}
}
