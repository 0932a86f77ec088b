/*
 * Follows Coco Jumbo once she appears in a zone. A player picks her up and carries her on his
 * shoulder, and she gives a delayed hint. A sneaking use with an empty hand on a block puts her
 * down, after which she calls out. Sneaking on her enters her shelter, and a second copy of her is
 * removed. appear goes through CocoJumboEntity.appear and then fetches the single entity from the
 * arena. The last test uses the overworld directly at far coordinates and calls vanish at the end,
 * because no arena closes around it.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.shelter.ShelterRoom;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** Job 50: Coco Jumbo, from her appearance in a boss zone: carried with hints, put down, calling out, and her shelter. */
class CocoJumboTest {
	static CocoJumboEntity appear(BossArena rome) {
		CocoJumboEntity.appear(rome.level, rome.zone);
		return rome.one(CocoJumboEntity.class);
	}

	static boolean hinted(class_3222 p, String kinds) {
		// kinds is inserted as a regex alternation, so hinted(p, "near|mid|far") matches keys such
		// as message.jcraft_scr.coco.mid or message.jcraft_scr.coco.mid.3. The optional group
		// allows a single trailing digit.
		return Messages.said(p).stream().anyMatch(k -> k.matches("message\\.jcraft_scr\\.coco\\.(" + kinds + ")(\\.\\d)?"));
	}

	@Test
	void carriedSheGivesHintsAndASneakingEmptyHandPutsHerDown() {
		try (BossArena rome = new BossArena(18)) {
			class_3222 p = rome.join("Coco50a", 100, 104);
			// Spawns the boss; the returned entity is not kept.
			rome.boss();
			TestGame.tick(20);
			CocoJumboEntity coco = appear(rome);
			assertTrue(Messages.said(p).contains("message.jcraft_scr.coco.appear"));
			p.method_5814(coco.method_23317() + 1, coco.method_23318(), coco.method_23321());
			p.interactWith(coco, class_1268.field_5808);
			assertTrue(coco.isCarried() && coco.carrier() == p);
			assertTrue(Messages.said(p).contains("message.jcraft_scr.coco.picked"));
			TestGame.tick(1);
			// By the next tick her position equals shoulder() computed from the carrier's position
			// and body yaw.
			assertEquals(CocoJumboEntity.shoulder(p.method_23317(), p.method_23318(), p.method_23321(), p.field_6283, false), coco.method_19538());
			// While she is carried, an attack by her carrier is refused.
			assertFalse(coco.method_5643(rome.level.method_48963().playerAttack(p), 5f));
			// until returns the tick on which the condition first held, and a negative value if it
			// never held within the limit. A result from 35 to 45 brackets the 40-tick hint delay
			// that follows the pick-up.
			assertTrue(BossArena.until(() -> hinted(p, "near|mid|far"), 45) >= 35, "a hint 40 ticks after the pick-up");

			p.setSneaking(true);
			// Target block: one below the player's feet and two blocks along +X.
			class_2338 ground = p.method_24515().method_10074().method_10069(2, 0, 0);
			p.useItemOn(class_1268.field_5808, new class_3965(class_243.atCenterOf(ground), class_2350.field_11036, ground, false));
			assertFalse(coco.isCarried());
			// She is set at the bottom center of the block above the target, which puts her on its
			// top face.
			assertEquals(class_243.method_24955(ground.method_10084()), coco.method_19538());
			assertTrue(Messages.said(p).contains("message.jcraft_scr.coco.dropped"));
			p.setSneaking(false);
			// Sneaking is turned off first. Within 100 ticks she calls out to the nearby player.
			assertTrue(BossArena.until(() -> Messages.said(p).contains("message.jcraft_scr.coco.call"), 100) >= 0, "free, she calls out to who is near");
		}
	}

	@Test
	void sneakingOnHerEntersHerShelterAndADuplicateLeaves() {
		try (BossArena rome = new BossArena(19)) {
			class_3222 p = rome.join("Coco50b", 100, 104);
			rome.boss();
			TestGame.tick(20);
			CocoJumboEntity coco = appear(rome);
			// A second Coco Jumbo made directly from the entity type rather than through appear.
			CocoJumboEntity twin = net.evrarex.scr.registry.SCREntityTypes.COCO_JUMBO.get().method_5883(rome.level);
			twin.method_5814(coco.method_23317() + 3, coco.method_23318(), coco.method_23321());
			rome.level.method_8649(twin);
			p.method_5814(coco.method_23317() + 1, coco.method_23318(), coco.method_23321());
			p.setSneaking(true);
			// Sneaking while interacting takes the player into the shelter dimension instead of
			// picking her up.
			p.interactWith(coco, class_1268.field_5808);
			assertEquals(ShelterRoom.DIM, p.method_37908().method_27983());
			assertTrue(BossArena.earned(p, "shelter"));
			// Within 20 ticks the extra copy is removed, while the one from appear stays.
			TestGame.tick(20);
			assertTrue(twin.method_31481() && !coco.method_31481());
		}
	}

	@Test
	void inAZoneWithoutWaypointsSheAppearsOnTheGroundOfAChunkNotYetLoaded() {
		class_3218 level = TestGame.server().method_30002();
		// A box 40 blocks wide on X and on Z, spanning y 40 to 90.
		class_3341 zone = new class_3341(-30000, 40, 30000, -29961, 90, 30039);
		// Places blocks at y 70 over a 24 by 24 area inside the zone, x -29992 to -29969 and z
		// 30008 to 30031.
		for (int x = -29992; x <= -29969; x++)
			for (int z = 30008; z <= 30031; z++) level.method_8652(new class_2338(x, 70, z), class_2246.field_10340.method_9564(), 3);
		CocoJumboEntity.appear(level, zone);
		// She must stand at y 71, on top of that layer. Her entity is looked up through the id
		// that the zone state stores for the zone.
		assertEquals(71.0, level.method_14190(RomeBossState.get(level).turtle(zone)).method_23318());
		// vanish clears her from the shared overworld, because no arena closes around this test.
		CocoJumboEntity.vanish(level, zone);
	}
}
