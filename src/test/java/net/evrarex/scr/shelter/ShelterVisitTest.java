/*
 * Follows a guest's stay in the turtle's shelter room from entry to exit. After TestRome.guest the
 * player is in ShelterRoom.DIM at the arrival point of his slot. The stay is kept in his
 * persistent data under jcraft_scr_shelter as the turtle's UUID and an end time in overworld game
 * time. On exit a cooldown end is written under jcraft_scr_shelter_cd. The stay ends either when
 * the time runs out or at once when the turtle vanishes.
 */
package net.evrarex.scr.shelter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1534;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ShelterVisitTest {
	@Test
	void sneakClickingTheTurtleShrinksTheGuestIntoHerRoomForThirtySecondsThenOutBesideHer() {
		MinecraftServer server = TestGame.server();
		CocoJumboEntity coco = TestRome.turtle();
		class_3222 p = TestRome.guest("Guest57");
		class_3218 room = server.method_3847(ShelterRoom.DIM);
		assertSame(room, p.method_37908());
		int slot = ShelterRoom.slotOf(p.method_24515());
		assertEquals(ShelterRoom.arrival(slot), p.method_19538());
		// Exactly six class_1534 entities must exist inside the room origin's block box, grown by
		// 16 horizontally and 8 vertically.
		assertEquals(6, room.method_8390(class_1534.class, new class_238(ShelterRoom.origin(slot)).method_1009(16, 8, 16), e -> true).size());
		class_2487 session = SCRPlatform.data(p).method_10562("jcraft_scr_shelter");
		assertEquals(coco.method_5667(), session.method_25926("turtle"));
		// The time left is the end time minus the current overworld time. 600 ticks is thirty
		// seconds at 20 ticks per second.
		long left = session.method_10537("until") - server.method_30002().method_8510();
		assertEquals(600, left);

		// After 20 ticks the guest has been told the time and carries the field_5924 effect, which
		// is gone again after he leaves.
		TestGame.tick(20);
		assertTrue(Messages.told(p, "message.jcraft_scr.shelter.time"));
		assertTrue(p.method_6059(class_1294.field_5924));
		// Moving the guest down to Y 40 and ticking once must put him back exactly at the arrival
		// point.
		p.method_5814(p.method_23317(), 40, p.method_23321());
		TestGame.tick(1);
		assertEquals(ShelterRoom.arrival(slot), p.method_19538());

		// 20+1 ticks have already passed, so left-21 more ticks (579 for left=600) bring the total
		// to exactly 600, when the stay ends.
		TestGame.tick((int) left - 21);
		assertSame(server.method_30002(), p.method_37908());
		// The guest comes out 0.1 above the turtle's position, checked with a distance tolerance
		// of 1e-6.
		assertTrue(p.method_19538().method_1022(coco.method_19538().method_1031(0, 0.1, 0)) < 1e-6);
		assertFalse(p.method_6059(class_1294.field_5924));
		// The cooldown ends 1200 ticks (one minute) after the exit time.
		assertEquals(server.method_30002().method_8510() + 1200, SCRPlatform.data(p).method_10537("jcraft_scr_shelter_cd"));

		// A sneaking interaction during the cooldown returns field_5812, but the guest stays in
		// the overworld and gets the cooldown message.
		p.setSneaking(true);
		assertEquals(class_1269.field_5812, p.interactWith(coco, class_1268.field_5808));
		assertSame(server.method_30002(), p.method_37908());
		assertTrue(Messages.told(p, "message.jcraft_scr.shelter.cooldown"));
		server.leavePlayer(p);
	}

	@Test
	void whenHerTurtleLeavesTheGuestComesOutWhereSheWasLastSeen() {
		CocoJumboEntity coco = TestRome.turtle();
		class_3222 p = TestRome.guest("Guest57b");
		class_243 last = coco.method_19538();
		// vanish must pull the guest out at once, with no tick in between. He lands in the Rome
		// level 0.1 above the turtle's last position and gets the gone message.
		CocoJumboEntity.vanish(TestRome.level(), TestRome.zone());
		assertSame(TestRome.level(), p.method_37908());
		assertEquals(last.method_1031(0, 0.1, 0), p.method_19538());
		assertTrue(Messages.told(p, "message.jcraft_scr.shelter.gone"));
		TestGame.server().leavePlayer(p);
	}
}
