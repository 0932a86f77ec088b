/*
 * Checks the Forge event handlers for Rome, the boss Arrow and the shelter by acting in a live
 * server and reading the world back. The helpers street and enderman place positions and endermen
 * relative to TestRome's zone. The tests compare an enderman inside Rome with one far away and
 * explode beside a Rome block. They also toss, drop and store Arrows, and try hurting, attacking,
 * breaking, placing and spawning around a guest in the shelter. Each assertion expects the vanilla
 * outcome to be refused or the item to be removed.
 */
package net.evrarex.scr.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1268;
import net.minecraft.ItemSlots;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1531;
import net.minecraft.class_1542;
import net.minecraft.class_1560;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;

/** The Forge route of forge/SCRForgeEvents and of the Forge-only item hook: Rome protection, boss Arrow custody, shelter locks. */
@EnabledIfSystemProperty(named = "scr.loader", matches = "forge")
class ForgeEventsTest {
	/**
	 * The position is dx, dz from the zone's minimum corner and 12 above its minimum y; loading
	 * its chunk first gives the later block and entity calls a chunk to act on.
	 */
	private static class_2338 street(int dx, int dz) {
		class_3341 zone = TestRome.zone();
		class_2338 pos = new class_2338(zone.method_35415() + dx, zone.method_35416() + 12, zone.method_35417() + dz);
		TestRome.level().method_22350(pos);
		return pos;
	}

	private static class_1560 enderman(class_2338 pos) {
		class_3218 level = TestRome.level();
		// Fills a 7x4x7 box, -3 to 3 across and 0 to 3 up, with one block type, so the enderman
		// has blocks within reach to pick up.
		for (int dx = -3; dx <= 3; dx++) for (int dy = 0; dy <= 3; dy++) for (int dz = -3; dz <= 3; dz++) level.method_8652(pos.method_10069(dx, dy, dz), class_2246.field_10340.method_9564(), 3);
		class_1560 enderman = class_1299.ENDERMAN.method_5883(level);
		enderman.method_5971();
		enderman.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		level.method_8649(enderman);
		return enderman;
	}

	@Test
	void romeDeniesGriefingSparesItsBlocksFromExplosionsAndKeepsCreepersOut() {
		class_3218 level = TestRome.level();
		// The same setup in two places: the Rome enderman must carry nothing after 200 ticks,
		// while the one at 16000, 16000 must hold a block, which shows the refusal applies only in
		// Rome.
		class_1560 inRome = enderman(street(60, 150)), away = enderman(new class_2338(16000, 70, 16000));
		class_2338 rome = street(100, 100).method_10084();
		level.method_8652(rome, class_2246.field_10340.method_9564(), 3);
		// A power-2 explosion centred on the block; the block must still be there afterwards.
		level.explode(null, rome.method_10263() + 0.5, rome.method_10264() + 0.5, rome.method_10260() + 0.5, 2, true);
		assertEquals(class_2246.field_10340, level.method_8320(rome).method_26204());
		class_1308 creeper = class_1299.CREEPER.method_5883(level);
		creeper.method_5814(rome.method_10263(), rome.method_10264(), rome.method_10260() + 3);
		// Adding a creeper three blocks from the Rome block must return false, meaning the spawn
		// was refused.
		assertFalse(level.method_8649(creeper));
		TestGame.tick(200);
		assertNull(inRome.getCarried());
		assertNotNull(away.getCarried());
	}

	@Test
	void aTossedArrowGlowsForeverAStaleOneOnTheGroundVanishesAndDisplayCopiesCannotJoin() {
		class_3222 p = TestGame.join("TossF");
		p.method_5814(16100.5, 64, 16100.5);
		p.method_6122(class_1268.field_5808, new class_1799(SCRItems.BOSS_ARROW.get()));
		assertTrue(p.dropSelected(true));
		class_1542 tossed = p.method_51469().method_8390(class_1542.class, p.method_5829().method_1014(3), i -> true).get(0);
		class_2487 saved = tossed.method_5647(new class_2487());
		// -32768 is Short.MIN_VALUE, the item age vanilla treats as never despawning.
		assertTrue(saved.method_10577("Glowing") && saved.getShort("Age") == -32768);
		// Bread dropped at the same spot is the control: an ordinary item must survive the 10
		// ticks.
		class_1542 bread = new class_1542(p.method_51469(), 16110, 64, 16100, new class_1799(class_1802.field_8229));
		p.method_51469().method_8649(bread);
		TestGame.tick(10);
		assertTrue(tossed.method_31481(), "stale: no owner, no zone");
		assertFalse(bread.method_31481());
		// A display copy of the Arrow is refused when it is added, rather than removed later.
		assertFalse(p.method_51469().method_8649(new class_1542(p.method_51469(), 16110, 64, 16100, BossArrowItem.display(new class_1799(SCRItems.BOSS_ARROW.get())))));
	}

	@Test
	void openingAContainerClearsItsStaleArrows() {
		class_3222 p = TestGame.join("OpensF");
		// Slot 0 holds the Arrow and slot 1 bread, so the test can tell that only the Arrow was
		// removed.
		ItemSlots chest = new ItemSlots(2);
		chest.method_5447(0, new class_1799(SCRItems.BOSS_ARROW.get()));
		chest.method_5447(1, new class_1799(class_1802.field_8229));
		// Opening this anonymous menu over the container's two slots fires the handler; the checks
		// follow at once, with no ticks in between.
		p.method_17355(new class_3908() {
			public class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
				return new class_1703(id) {
					{
						for (int i = 0; i < 2; i++) addSlot(new class_1735(chest, i, 0, 0));
					}

					public boolean stillValid(class_1657 player) { return true; }
				};
			}
		});
		assertTrue(chest.method_5438(0).method_7960());
		assertFalse(chest.method_5438(1).method_7960());
	}

	@Test
	void inTheShelterTheGuestCannotBeHurtAttackBreakOrPlaceAndStrayCamerasCannotJoin() {
		class_3222 p = TestRome.guest("SafeF");
		class_3218 room = p.method_51469();
		// Hurting the guest must return false.
		assertFalse(p.method_5643(room.method_48963().method_48831(), 5));
		class_1308 zombie = class_1299.field_6051.method_5883(room);
		zombie.method_5814(p.method_23317() + 1, p.method_23318(), p.method_23321());
		room.method_8649(zombie);
		assertFalse(p.attackEntity(zombie));
		class_2338 wall = p.method_24515().method_10069(2, 0, 0);
		room.method_8652(wall, class_2246.field_10340.method_9564(), 3);
		assertFalse(p.breakBlock(wall));
		p.method_6122(class_1268.field_5808, new class_1799(SCRItems.PASSIONE_COMPUTER.get()));
		p.setSneaking(true);
		// A sneaking use of the laptop on the wall's top face; the block above the wall must stay
		// air.
		p.method_6047().useOn(new class_1838(p, class_1268.field_5808, new class_3965(class_243.atCenterOf(wall), class_2350.field_11036, wall, false)));
		p.setSneaking(false);
		assertTrue(room.method_8320(wall.method_10084()).method_26215(), "placing is refused");
		class_1531 camera = class_1299.ARMOR_STAND.method_5883(room);
		// The jcraft_scr_tv_camera tag marks the armor stand as a camera, and adding it to the
		// shelter must fail.
		camera.method_5780("jcraft_scr_tv_camera");
		assertFalse(room.method_8649(camera));
		TestGame.server().leavePlayer(p);
	}
}
