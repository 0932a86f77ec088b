/*
 * Checks the boss Arrow in use: thrown by its holder toward the player whose position lies closest
 * to the look line, and kept only while it stays in its zone and the zone's boss lives. The static
 * helpers build zones, current or stale Arrows, placed players and lookups of thrown items, and
 * BossArrowCustodyTest and the computer tests reuse them. Staleness comes from comparing an
 * Arrow's generation tag with RomeBossState's arrowGen for the zone.
 */
package net.evrarex.scr.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;

/** Job 14: the boss Arrow thrown at the player nearest the look line, and carried in or out of its zone. */
class BossArrowItemTest {
	/**
	 * Every helper and test here works in the server's overworld.
	 */
	static class_3218 level() { return TestGame.server().method_30002(); }

	/** A zone of 100 blocks at (x, x); its Arrow generation as the zone's state has it. */
	static class_3341 zone(int x) { return new class_3341(x, 60, x, x + 99, 90, x + 99); }

	/** An Arrow of a living boss of that zone, as the boss makes them. */
	static class_1799 arrow(class_3341 zone, int genOffset) {
		class_1799 stack = new class_1799(SCRItems.BOSS_ARROW.get());
		class_2487 tag = stack.method_7948();
		// The owner UUID is derived from the zone's string form, so every Arrow made for the same
		// zone carries the same owner.
		tag.method_25927("jcraft_scr_owner", UUID.nameUUIDFromBytes(zone.toString().getBytes()));
		tag.method_10582("jcraft_scr_dim", "minecraft:overworld");
		tag.method_10539("jcraft_scr_zone", new int[]{zone.method_35415(), zone.method_35416(), zone.method_35417(), zone.method_35418(), zone.method_35419(), zone.method_35420()});
		// The generation is the zone's current one plus genOffset: 0 gives a current Arrow, -1 a
		// copy one generation behind, which counts as stale.
		tag.method_10569("jcraft_scr_gen", RomeBossState.get(level()).arrowGen(zone) + genOffset);
		return stack;
	}

	static class_3222 at(String name, double x, double z, float yaw) {
		class_3222 p = TestGame.join(name);
		p.method_5808(x, 64, z, yaw, 0);
		return p;
	}

	static class_1542 thrownBy(class_3222 p) {
		// Returns the first item entity within 4 blocks whose THROWER data names this player, or
		// null when none does.
		return level().method_8390(class_1542.class, p.method_5829().method_1014(4), i -> p.method_5667().equals(SCRPlatform.data(i).method_25926(BossArrowItem.THROWER)))
				.stream().findFirst().orElse(null);
	}

	/** Whether a dropped Arrow glows and never despawns, as its saved data tells. */
	static boolean glowingForever(class_1542 item) {
		class_2487 saved = item.method_5647(new class_2487());
		// An Age of -32768 is the saved value for an item that never despawns, so both flags are
		// read from the saved tag.
		return saved.method_10577("Glowing") && saved.getShort("Age") == -32768;
	}

	@Test
	void useThrowsItAtThePlayerNearestTheLookLine() {
		class_3341 zone = zone(3000);
		// A yaw of -90 faces +x.
		class_3222 thrower = at("Toss14", 3010.5, 3010.5, -90f);
		// Offsets from the thrower: Near14 is 10 blocks ahead and 0.5 to the side, Wide14 10 ahead
		// and 1.2 to the side, Side14 2 ahead and 6 to the side, so Near14 lies closest to the
		// look line.
		at("Near14", 3020.5, 3011.0, 0);
		at("Wide14", 3020.5, 3009.3, 0);
		at("Side14", 3012.5, 3016.5, 0);
		thrower.method_6122(class_1268.field_5808, arrow(zone, 0));
		thrower.useItem(class_1268.field_5808);
		assertTrue(thrower.method_6047().method_7960());
		class_1542 item = thrownBy(thrower);
		class_243 v = item.method_18798();
		// The velocity's z to x ratio must equal 0.5 / 10, the direction from the thrower to
		// Near14.
		assertEquals(0.5 / 10.0, v.field_1350 / v.field_1352, 1e-6, "bent toward the nearest to the look line");
		assertTrue(v.field_1351 > 0 && glowingForever(item), "lifted, glowing, permanent");
	}

	@Test
	void carriedItKeepsToItsZoneStaleCopiesVanish() {
		class_3341 zone = zone(4000);
		// inside and stale stand within the zone's x range of 4000 to 4099; outside stands at x
		// 4200, beyond it.
		class_3222 inside = at("In14", 4050.5, 4050.5, 0), outside = at("Out14", 4200.5, 4050.5, 0), stale = at("Stale14", 4060.5, 4050.5, 0);
		inside.method_6122(class_1268.field_5808, arrow(zone, 0));
		outside.method_31548().method_5447(5, arrow(zone, 0));
		stale.method_6122(class_1268.field_5808, arrow(zone, -1));
		// Using a stale copy empties the hand but throws nothing.
		stale.useItem(class_1268.field_5808);
		assertTrue(stale.method_6047().method_7960());
		assertEquals(null, thrownBy(stale), "a stale copy is not thrown");
		// After 21 ticks the carried Arrows have been checked: the one inside stays and makes its
		// carrier glow, and the one outside is taken and its holder told it flew away.
		TestGame.tick(21);
		assertFalse(inside.method_6047().method_7960());
		assertTrue(inside.method_6059(class_1294.field_5912), "its carrier glows");
		assertTrue(outside.method_31548().method_5438(5).method_7960());
		assertTrue(Messages.told(outside, "message.jcraft_scr.boss.arrow_flew"));
		// Once the zone's boss is marked dead, a single tick removes the Arrow even from a carrier
		// inside the zone, without the flew-away message.
		RomeBossState.get(level()).setDead(zone, true);
		TestGame.tick(1);
		assertTrue(inside.method_6047().method_7960(), "its boss died");
		assertFalse(Messages.told(inside, "message.jcraft_scr.boss.arrow_flew"));
	}
}
