/*
 * Gives a client player the Requiem sleep effect, opens an empty screen and renders it, and
 * expects the screen covered in black afterwards. It then checks that the arrow layer's model was
 * added at model loading and that an id never added gives null. The effect is removed at the end
 * so the player does not stay asleep.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** Job 4: what SCRFabricClient hooks into the client beyond the other jobs' tests (HUD: SleepCurtainTest, HudTest; chat: SpeakerChatTest; key: MinimapKeyTest). */
class FabricClientEntryTest {
	@Test
	void sleepBlacksOutScreensAndTheExtraModelsLoad() {
		class_3222 p = TestGame.joinClient("Client4");
		class_310 mc = class_310.method_1551();
		p.method_6092(new class_1293(SCREffects.REQUIEM_SLEEP.get(), 200, 0));
		TestGame.tick(1);
		// The screen is anonymous and has no content, so only the sleep curtain can turn pixel (1,
		// 1) black.
		mc.method_1507(new class_437(class_2561.method_43470("any")) {});
		class_332 g = mc.beginFrame(0f);
		mc.renderScreen(g, 0, 0, 0f);
		assertEquals(0xFF000000, g.image().getRGB(1, 1), "screen after-render: sleep curtain");
		mc.method_1507(null);
		assertNotNull(SCRClientPlatform.extraModel(SCRArrowLayer.MODEL), "added by the model loading plugin");
		assertNull(SCRClientPlatform.extraModel(SCRMod.id("item/not_added")));
		p.method_6016(SCREffects.REQUIEM_SLEEP.get());
	}
}
