/*
 * Runs 40 server ticks and checks two things the mod does on the tick. A player standing next to a
 * remembered Rome zone in the overworld is told that zone's bounds once a second. A soul pairing
 * in a non-overworld level expires on schedule, which can only happen if mobs in that level are
 * ticked as well.
 */
package net.evrarex.scr.hooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import net.evrarex.scr.ability.RequiemSouls;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TickRoutingTest {
	@Test
	void eachSecondAPlayerNearAZoneHearsOfItAndMobsInEveryLevelGetTheirLivingTick() {
		MinecraftServer server = TestGame.server();
		class_3218 overworld = server.method_30002();
		class_3341 zone = new class_3341(5000, 0, 55000, 5100, 200, 55100);
		RomeZones.remember(overworld, zone);
		class_3222 player = TestGame.join("ZoneListener");
		// The player stands 20 blocks west of the zone's minimum x edge, outside the zone but near
		// enough to be told of it.
		player.method_5814(4980, 64, 55050);
		class_3218 other = StreamSupport.stream(server.method_3738().spliterator(), false)
				.filter(l -> l.method_27983() != class_1937.OVERWORLD).findFirst().orElseThrow();
		class_1308 zombie = class_1299.field_6051.method_5883(other);
		class_1308 pig = class_1299.field_6093.method_5883(other);
		for (class_1308 mob : List.of(zombie, pig)) {
			mob.method_5971();
			other.method_8649(mob);
		}
		// The pair lasts 40 ticks, exactly as many as are run below, so the look has expired by
		// the end only if this level's mobs got their ticks.
		RequiemSouls.pair(other, List.of(zombie, pig), 40);
		TestGame.tick(40);
		List<class_2540> sent = Messages.payloads(player, SCRNet.ROME_ZONE);
		// 40 ticks make two seconds, so the zone is announced twice.
		assertEquals(2, sent.size());
		// The payload carries min x, min z, max x and max z as four ints; the y range of 0 to 200
		// is not sent.
		assertEquals(List.of(5000, 55000, 5100, 55100), List.of(sent.get(0).readInt(), sent.get(0).readInt(), sent.get(0).readInt(), sent.get(0).readInt()));
		assertFalse(RequiemSouls.lookOf(zombie).isPresent());
		// The zombie is still alive, so its look ended because the pair expired, not because it
		// died.
		assertTrue(zombie.method_5805());
	}
}
