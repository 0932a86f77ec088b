/*
 * Checks where a boss Arrow ends up when its carrier dies or logs out, when a container holding
 * Arrows is opened, and when an Arrow entity is added to the world. Arrows come from
 * BossArrowItemTest's helpers, where a genOffset of -1 makes a stale copy and 0 a current one, and
 * dropped Arrows are found near the player with arrowsNear.
 */
package net.evrarex.scr.item;

import static net.evrarex.scr.item.BossArrowItemTest.arrow;
import static net.evrarex.scr.item.BossArrowItemTest.at;
import static net.evrarex.scr.item.BossArrowItemTest.level;
import static net.evrarex.scr.item.BossArrowItemTest.zone;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.evrarex.scr.test.TestGame;
import net.minecraft.ItemSlots;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3908;

import org.junit.jupiter.api.Test;

/** Job 15: who keeps the boss Arrow on death, logout, container opening and entity joins. */
class BossArrowCustodyTest {
	/**
	 * Lists item entities within 3 blocks of the player's bounding box that hold a BossArrowItem.
	 */
	static List<class_1542> arrowsNear(class_3222 p) {
		return level().method_8390(class_1542.class, p.method_5829().method_1014(3), i -> i.method_6983().method_7909() instanceof BossArrowItem);
	}

	@Test
	void deathAndLogoutDropEveryCarriedArrowGlowingForever() {
		class_3341 zone = zone(5000);
		class_3222 dying = at("Dies15", 5010.5, 5010.5, 0), leaving = at("Quits15", 5030.5, 5010.5, 0);
		// The dying player holds two Arrows, in slots 0 and 7, and the leaving player holds one,
		// in slot 3.
		dying.method_31548().method_5447(0, arrow(zone, 0));
		dying.method_31548().method_5447(7, arrow(zone, 0));
		leaving.method_31548().method_5447(3, arrow(zone, 0));
		dying.method_5643(level().method_48963().outOfWorld(), 1000f);
		// Both carried Arrows drop, not only the one in the hotbar's first slot.
		assertEquals(2, arrowsNear(dying).size());
		assertTrue(arrowsNear(dying).stream().allMatch(BossArrowItemTest::glowingForever));
		TestGame.server().leavePlayer(leaving);
		// Logout empties slot 3, and the single Arrow is dropped next to the player, glowing and
		// without despawn.
		assertTrue(leaving.method_31548().method_5438(3).method_7960());
		assertTrue(arrowsNear(leaving).stream().allMatch(BossArrowItemTest::glowingForever));
		assertEquals(1, arrowsNear(leaving).size());
	}

	@Test
	void openingAContainerClearsItsStaleArrowsOnly() {
		class_3341 zone = zone(5200);
		class_3222 p = at("Opens15", 5210.5, 5210.5, 0);
		ItemSlots chest = new ItemSlots(3);
		// Chest slot 0 holds a stale Arrow and slot 1 a current one; the player's own slot 0 also
		// holds a stale Arrow.
		chest.method_5447(0, arrow(zone, -1));
		chest.method_5447(1, arrow(zone, 0));
		p.method_31548().method_5447(0, arrow(zone, -1));
		p.method_17355(new class_3908() {
			public class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
				return new class_1703(id) {
					{
						// The menu shows the three chest slots and the player's slot 0, so the
						// player's stale Arrow is part of the opened menu and must still be left
						// in place.
						for (int i = 0; i < 3; i++) addSlot(new class_1735(chest, i, 0, 0));
						addSlot(new class_1735(inventory, 0, 0, 0));
					}

					public boolean stillValid(class_1657 player) { return true; }
				};
			}
		});
		assertTrue(chest.method_5438(0).method_7960());
		assertFalse(chest.method_5438(1).method_7960());
		assertFalse(p.method_31548().method_5438(0).method_7960(), "the player's own slots are left to the item");
	}

	@Test
	void displayCopiesCannotJoinTheWorld() {
		class_1799 arrow = arrow(zone(5400), 0);
		// Spawning an item entity that holds a display copy is refused, while the same position
		// accepts the real Arrow.
		assertFalse(level().method_8649(new class_1542(level(), 5400, 64, 5400, BossArrowItem.display(arrow))));
		assertTrue(level().method_8649(new class_1542(level(), 5400, 64, 5400, arrow)));
	}
}
