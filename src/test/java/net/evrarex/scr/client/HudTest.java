/*
 * Paints client frames and checks pixels of the HUD. The first test puts a computer, with Rome
 * remembered and a route set, into the inventory. It finds the minimap frame top right, pushed
 * down when a good effect's icon shows, and gone once the computer is taken out. The second test
 * joins a boss arena with an extra plain boss bar. It checks Requiem's styled bar, the orbs beside
 * its name, the plain bar below, the arrow slot and the orb pointer, then the map under the bars
 * on a narrower GUI. Outside Rome, no bars are drawn.
 */
package net.evrarex.scr.client;

import static net.evrarex.scr.test.Frames.BLANK;
import static net.evrarex.scr.test.Frames.count;
import static net.evrarex.scr.test.Frames.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.item.ComputerData;
import net.evrarex.scr.item.PassioneComputerItem;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1259;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 67 and 68: the HUD overlays and the boss bars, as the client's frame paints them (GUI 427x240, or 320x240 narrowed). */
class HudTest {
	/**
	 * Builds a computer whose remembered Rome is 300 blocks east of p and whose route points 50
	 * blocks north, so the map and its route label both have something to show.
	 */
	static class_1799 laptop(class_3222 p) {
		class_1799 stack = new class_1799(SCRItems.PASSIONE_COMPUTER.get());
		int x = p.method_31477(), z = p.method_31479();
		PassioneComputerItem.rememberRome(stack, p.method_51469(), new int[]{x + 300, z});
		PassioneComputerItem.setRoute(stack, p.method_51469(), new ComputerData.Entry("jcraft:arrow_ruin", x, z - 50));
		return stack;
	}

	@Test
	void theLaptopMinimapSitsTopRightBelowEffectsWithItsRouteLabel() {
		class_3222 p = TestGame.joinClient("Minimap67");
		// Slot 20 is outside the hotbar, so the map is expected whenever the computer is anywhere
		// in the inventory, not only in hand.
		p.method_31548().method_5447(20, laptop(p));
		TestGame.tick(1);
		BufferedImage hud = paint(0, 0);
		// In the 427-wide GUI, x 327 is 427 - 96 - 4, the left edge of the 96-wide map with a
		// 4-pixel margin.
		assertEquals(BLANK, hud.getRGB(327, 4), "frame of the 96x96 map at x 327, y 4");
		assertTrue(count(hud, 327, 102, 423, 111, 0xFFE8C25A) > 0, "route label under the map");
		p.method_6092(new class_1293(class_1294.FIRE_RESISTANCE, 400, 0));
		TestGame.tick(1);
		hud = paint(0, 0);
		assertNotEquals(BLANK, hud.getRGB(327, 4));
		// The effect icons push the frame's top edge from y 4 down to y 30.
		assertEquals(BLANK, hud.getRGB(327, 30), "26 lower under the good effects' icons");
		p.method_31548().method_5447(20, class_1799.field_8037);
		TestGame.tick(1);
		assertEquals(0, count(paint(0, 0), 327, 4, 423, 140, BLANK), "no laptop, no map");
		TestGame.server().leavePlayer(p);
	}

	@Test
	void requiemsBarIsStyledOthersFollowAndTheMapArrowSlotAndOrbArrowShowInRome() {
		class_310 mc = TestGame.client();
		class_3213 plain = new class_3213(class_2561.method_43470("Plain"), class_1259.class_1260.PINK, class_1259.class_1261.field_5795);
		try (BossArena rome = new BossArena(67)) {
			class_3222 p = rome.joinClient("Bars68", 40, 104);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(20);
			plain.method_14088(p);
			p.method_31548().method_5447(20, laptop(p));
			// Waits up to 100 ticks for Rome's fog to pass half strength, so the client is already
			// treating the player as inside Rome.
			BossArena.until(() -> RequiemFogClient.romeIntensity() > 0.5f, 100);
			BufferedImage hud = paint(0, 0);
			// Bars centre on 427 / 2 = 213. A 182-wide bar starts at 213 - 91 = 122, so a texture
			// 15 wider on the left starts at 107.
			assertEquals(BLANK, hud.getRGB(107, 9), "Requiem's 207-wide texture starts 15 left of the bar at x 122");
			assertNotEquals(BLANK, hud.getRGB(106, 9));
			// The boss name is centred on x 213 too; subtracting half its width gives its left
			// edge.
			int nameX = 213 - mc.field_1772.method_27525(boss.method_5476()) / 2;
			assertEquals(BLANK, hud.getRGB(nameX - 11, 4), "light orb left of the name");
			assertEquals(BLANK, hud.getRGB(nameX + mc.field_1772.method_27525(boss.method_5476()) + 4, 4), "and right of it");
			assertTrue(count(hud, 122, 30, 304, 39, 0xFFFFFFFF) > 0, "the plain bar's name, 19 + 8 lower");
			assertEquals(BLANK, hud.getRGB(28, 186), "boss-arrow icon in its slot beside JC's HUD on the left");
			assertTrue(count(hud, 203, 216, 223, 236, BLANK) > 0, "arrow at the bottom toward his orb behind him");

			// A 640x480 window narrows the GUI to 320x240. The first paint after the resize is
			// discarded, and the second one is checked.
			mc.method_22683().resize(640, 480);
			paint(0, 0);
			hud = paint(0, 0);
			assertEquals(BLANK, hud.getRGB(220, 48), "map under the bars: 39 + 5 + 4");
			assertNotEquals(BLANK, hud.getRGB(220, 47));

			plain.method_14089(p);
			// Moving 300 blocks east of the zone's minimum x takes the player out of Rome. The
			// plain bar was removed just before, so no bar should remain at all.
			p.method_5814(rome.zone.method_35418() + 300, rome.street(), p.method_23321());
			TestGame.tick(20);
			assertEquals(0, count(paint(0, 0), 54, 0, 262, 40, BLANK), "no bars out of Rome");
		} finally {
			// The window goes back to 854x480 even when a check fails, so later frames are painted
			// at that size.
			mc.method_22683().resize(854, 480);
		}
	}
}
