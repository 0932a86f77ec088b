/*
 * Checks what a player is locked out of in two cases: a guest inside the shelter room, and a
 * player after the turtle swap. Each test sets up through TestRome, then calls the server-side
 * damage, attack, break, use and interact entry points directly and asserts that each is refused.
 * Each test also has one allowed case, which shows the lock is targeted rather than total. The
 * swap chance config is set only around the one call that needs it.
 */
package net.evrarex.scr.shelter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.ability.TurtleSwap;
import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.boss.PolnareffBodyEntity;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

class ShelterLocksTest {
	@Test
	void inTheRoomTheGuestIsNotHurtAndCannotAttackOrBreakAndStrayCamerasCannotJoin() {
		class_3222 p = TestRome.guest("Safe59");
		class_3218 room = p.method_51469();
		float health = p.method_6032();
		// An ordinary hit of 5 is refused and health stays the same. The out-of-world source still
		// goes through, so the lock depends on the damage source.
		assertFalse(p.method_5643(room.method_48963().method_48831(), 5));
		assertEquals(health, p.method_6032());
		assertTrue(p.method_5643(room.method_48963().outOfWorld(), 1));

		// A zombie is spawned one block east. The attack returns false and the zombie keeps its
		// maximum health.
		class_1308 zombie = class_1299.field_6051.method_5883(room);
		zombie.method_5814(p.method_23317() + 1, p.method_23318(), p.method_23321());
		room.method_8649(zombie);
		assertFalse(p.attackEntity(zombie));
		assertEquals(zombie.method_6063(), zombie.method_6032());
		// Stone is placed two blocks east with flag 3 so the break has a real target. The block
		// must still be stone afterwards.
		class_2338 wall = p.method_24515().method_10069(2, 0, 0);
		room.method_8652(wall, class_2246.field_10340.method_9564(), 3);
		assertFalse(p.breakBlock(wall));
		assertEquals(class_2246.field_10340, room.method_8320(wall).method_26204());

		// An armor stand carrying the TV camera tag is refused: adding it to the room level
		// returns false.
		class_1531 camera = class_1299.ARMOR_STAND.method_5883(room);
		camera.method_5780("jcraft_scr_tv_camera");
		assertFalse(room.method_8649(camera));
		TestGame.server().leavePlayer(p);
	}

	@Test
	void aPlayerTurnedTurtleCanUseAndTouchNothingButHisOwnBody() {
		// The carrier is set one block beside the turtle and interacts with it before onRequiem
		// runs. The other player is also passed to onRequiem.
		CocoJumboEntity coco = TestRome.turtle();
		class_3222 carrier = TestRome.player("Carrier59", 60, 104);
		class_3222 other = TestRome.player("Other59", 62, 104);
		carrier.method_5814(coco.method_23317() + 1, coco.method_23318(), coco.method_23321());
		carrier.interactWith(coco, class_1268.field_5808);
		double chance = SCRConfig.TURTLE_SWAP_CHANCE.get();
		// The swap chance is forced to 1.0 so onRequiem certainly swaps, then set back. The
		// non-null result shows that a swap took place.
		SCRConfig.TURTLE_SWAP_CHANCE.set(1.0);
		assertNotNull(TurtleSwap.onRequiem(TestRome.level(), TestRome.zone(), List.of(carrier, other)));
		SCRConfig.TURTLE_SWAP_CHANCE.set(chance);
		// Finds the carrier's left-behind body within 3 blocks of him by matching its owner to his
		// UUID.
		PolnareffBodyEntity body = TestRome.level().method_8390(PolnareffBodyEntity.class, carrier.method_5829().method_1014(3), b -> carrier.method_5667().equals(b.owner())).get(0);

		// Using an item in the air, on the ground below, or on the other player all return the
		// same field_5814 result. Attacking, being hit by the other player and breaking the ground
		// are also refused.
		carrier.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8229));
		assertEquals(class_1269.field_5814, carrier.useItem(class_1268.field_5808));
		class_2338 ground = carrier.method_24515().method_10074();
		assertEquals(class_1269.field_5814, carrier.useItemOn(class_1268.field_5808, new class_3965(class_243.atCenterOf(ground), class_2350.field_11036, ground, false)));
		assertEquals(class_1269.field_5814, carrier.interactWith(other, class_1268.field_5808));
		assertFalse(carrier.attackEntity(other));
		assertFalse(carrier.method_5643(TestRome.level().method_48963().playerAttack(other), 4));
		assertFalse(carrier.breakBlock(ground));
		// The carrier's own body is the one exception: interacting with it must not return
		// field_5814. Afterwards isTurtle is false, so touching the body ends the turtle state.
		assertNotEquals(class_1269.field_5814, carrier.interactWith(body, class_1268.field_5808));
		assertFalse(TurtleSwap.isTurtle(carrier));
		TestGame.server().leavePlayer(carrier);
		TestGame.server().leavePlayer(other);
	}
}
