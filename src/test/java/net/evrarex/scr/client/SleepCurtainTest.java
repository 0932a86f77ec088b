/*
 * Renders the HUD into an image and reads pixels to tell whether the sleep curtain is drawn: an
 * opaque black corner pixel, and a fixed colour in the middle band for the "Zzz..." text. A
 * REQUIEM_SLEEP effect with amplifier 1 must leave the screen visible. RequiemSleepEffect.sleep
 * brings the curtain down until its 20 ticks pass.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import net.evrarex.scr.ability.RequiemSleepEffect;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 65 (Fabric): the HUD callback draws the sleep curtain with its "Zzz...", but not for the Lullaby's amplifier 1, and only while the sleep lasts. */
class SleepCurtainTest {
	static BufferedImage hud() {
		class_310 mc = class_310.method_1551();
		class_332 g = mc.beginFrame(0f);
		mc.renderHud(g, 0f);
		return g.image();
	}

	/**
	 * Scans a band 40 pixels wide and 9 high, starting at the vertical centre, for the exact ARGB
	 * value, returning true on the first match.
	 */
	static boolean zzz(BufferedImage frame) {
		for (int x = frame.getWidth() / 2 - 20; x < frame.getWidth() / 2 + 20; x++)
			for (int y = frame.getHeight() / 2; y < frame.getHeight() / 2 + 9; y++) if (frame.getRGB(x, y) == 0xFF9A6BD0) return true;
		return false;
	}

	@Test
	void theCurtainFallsForTheUltimatesSleepButNotForTheLullaby() {
		class_3222 p = TestGame.joinClient("Sleep65");
		// Duration 40, amplifier 1.
		p.method_6092(new class_1293(SCREffects.REQUIEM_SLEEP.get(), 40, 1));
		TestGame.tick(1);
		assertNotEquals(0xFF000000, hud().getRGB(1, 1), "the Lullaby's sleep keeps the screen");

		RequiemSleepEffect.sleep(p, 20, null);
		TestGame.tick(1);
		BufferedImage frame = hud();
		assertEquals(0xFF000000, frame.getRGB(1, 1));
		assertTrue(zzz(frame), "Zzz... in the middle");

		// 1 + 20 ticks since sleep(p, 20, null), so the sleep has run out.
		TestGame.tick(20);
		assertNotEquals(0xFF000000, hud().getRGB(1, 1), "up when the sleep ends");
	}
}
