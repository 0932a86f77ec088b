/*
 * Tests the Requiem body swap between players. A boss hit in an arena pairs two players and
 * exchanges their inventories and selected slots until a timer ends. A direct pair call leaves out
 * the odd or already marked player, and the swap ends when one partner dies. A swap saved to disk
 * is undone once both partners are online. Swap state is read through each player's MARK data
 * entry, which holds the partner's UUID, and through the BODIES payloads sent to clients.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.authlib.GameProfile;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class RequiemBodiesTest {
	/**
	 * Data key that holds the partner's UUID during a swap; the tests expect it cleared once the
	 * swap ends.
	 */
	private static final String MARK = "jcraft_scr_body_partner";
	private final MinecraftServer server = TestGame.server();
	private final class_3218 level = server.method_30002();

	/**
	 * Puts the stack in the given hotbar slot and selects that slot, so a swap shows both in slot
	 * contents and in the selected index.
	 */
	private class_3222 holding(class_3222 player, int slot, class_1799 stack) {
		player.method_31548().method_5447(slot, stack);
		player.method_31548().field_7545 = slot;
		return player;
	}

	/** Job 36: the boss's Requiem in his Rome zone swaps the bodies of the two players there. */
	@Test
	void theBossRequiemSwapsThePlayersInHisZoneUntilTheTimeRunsOut() {
		// The arena is closed by try-with-resources, even when an assertion fails.
		try (BossArena rome = new BossArena(360)) {
			// A holds three of one item in slot 2 and B holds sixteen of another in slot 5;
			// distinct slots and counts make each side's goods traceable after the exchange.
			class_3222 a = holding(rome.join("BodyA", 40, 104), 2, new class_1799(class_1802.field_8463, 3));
			class_3222 b = holding(rome.join("BodyB", 44, 100), 5, new class_1799(class_1802.field_8229, 16));
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(20);
			// A 170-point out-of-world hit on the boss sets off his Requiem in this scenario; the
			// swap is checked 31 ticks later.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 170f);
			TestGame.tick(31);
			// A now carries B's item in slot 5, A's selected index is 5 and B's is 2, so both
			// inventories and hotbar selections were exchanged.
			assertEquals(class_1802.field_8229, a.method_31548().method_5438(5).method_7909());
			assertEquals(5, a.method_31548().field_7545);
			assertEquals(2, b.method_31548().field_7545);
			assertEquals(b.method_5667(), SCRPlatform.data(a).method_25926(MARK));
			assertTrue(Messages.told(a, "message.jcraft_scr.requiem.swapped"));
			// Each payload is read in order as a UUID, a flag and a second UUID; a match needs A's
			// id, true, then B's id.
			assertTrue(Messages.payloads(a, SCRNet.BODIES).stream().anyMatch(p -> p.method_10790().equals(a.method_5667())
					&& p.readBoolean() && p.method_10790().equals(b.method_5667())));
			// 1200 more ticks let the swap time run out.
			TestGame.tick(1200);
			// After restoring, A has its item back in slot 2 and B its stack of 16 in slot 5, B's
			// mark is gone, and A gets a BODIES payload for B with the flag false.
			assertEquals(class_1802.field_8463, a.method_31548().method_5438(2).method_7909());
			assertEquals(16, b.method_31548().method_5438(5).getCount());
			assertFalse(SCRPlatform.data(b).method_25928(MARK));
			assertTrue(Messages.told(b, "message.jcraft_scr.requiem.restored"));
			assertTrue(Messages.payloads(a, SCRNet.BODIES).stream().anyMatch(p -> p.method_10790().equals(b.method_5667()) && !p.readBoolean()));
		}
	}

	@Test
	void aDeathEndsTheSwapAndAnOddPlayerOrOneStillMarkedIsLeftOut() {
		// Each of the three players holds a different item in a different slot; C is marked with
		// A's UUID before pairing, as if left from an earlier swap.
		class_3222 a = holding(TestGame.join("DyingA"), 0, new class_1799(class_1802.field_8463));
		class_3222 b = holding(TestGame.join("DyingB"), 1, new class_1799(class_1802.field_8229));
		class_3222 c = holding(TestGame.join("DyingC"), 3, new class_1799(class_1802.field_8862));
		SCRPlatform.data(c).method_25927(MARK, a.method_5667());
		// With three players and 1200 ticks, A and B pair and C is left out, being both the odd
		// one and already marked.
		RequiemBodies.pair(level, List.of(a, b, c), 1200);
		assertTrue(RequiemBodies.isSwapped(a) && RequiemBodies.isSwapped(b));
		assertFalse(RequiemBodies.isSwapped(c));
		// Killing A ends B's swap at once, without any tick, and B gets back the item it held in
		// slot 1.
		a.method_5643(level.method_48963().method_48831(), 100.0F);
		assertFalse(RequiemBodies.isSwapped(b));
		assertEquals(class_1802.field_8229, b.method_31548().method_5438(1).method_7909());
	}

	@Test
	void aSwapLeftOnDiskIsUndoneWhenTheSecondPartnerLogsIn() {
		// The players are built but not joined, so marking and saving them bypasses login.
		class_3222 a = new class_3222(server, level, new GameProfile(java.util.UUID.randomUUID(), "CrashA"));
		class_3222 b = new class_3222(server, level, new GameProfile(java.util.UUID.randomUUID(), "CrashB"));
		holding(a, 0, new class_1799(class_1802.field_8229));
		holding(b, 0, new class_1799(class_1802.field_8463));
		// Both are marked as each other's partner, like a swap still active when the server
		// stopped.
		SCRPlatform.data(a).method_25927(MARK, b.method_5667());
		SCRPlatform.data(b).method_25927(MARK, a.method_5667());
		// A is saved to a tag and loaded into a fresh player with the same UUID, so the mark
		// reaches the new object only through saved data.
		class_2487 savedA = a.method_5647(new class_2487());
		class_3222 loaded = new class_3222(server, level, new GameProfile(a.method_5667(), "CrashA"));
		loaded.method_5651(savedA);
		// B logs in first and keeps its mark while its partner is offline.
		server.joinPlayer(b, level);
		assertTrue(SCRPlatform.data(b).method_25928(MARK));
		// When A logs in, both marks are cleared and the inventories exchanged back; A's saved
		// state held A's own item, so the loaded player ends with what B was holding in slot 0.
		server.joinPlayer(loaded, level);
		assertFalse(SCRPlatform.data(loaded).method_25928(MARK) || SCRPlatform.data(b).method_25928(MARK));
		assertEquals(class_1802.field_8463, loaded.method_31548().method_5438(0).method_7909());
	}
}
