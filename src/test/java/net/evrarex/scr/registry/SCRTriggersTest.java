/*
 * Tests the grants made through SCRTriggers. fire takes a summoned Stand and credits the event to
 * that Stand's user. fireIfPlayers credits a pair only when every entity passed is a player. Both
 * tests read the result back through granted, which is keyed by the player's UUID.
 */
package net.evrarex.scr.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 77 (each id is also earned along its job's own test): a Stand's event is granted to its user, a pair's to both players or none. */
class SCRTriggersTest {
	/**
	 * Returns the set of ids that EVENT holds for this player's UUID. An empty set means nothing
	 * was granted.
	 */
	static Set<String> granted(class_3222 p) { return SCRTriggers.EVENT.granted(p.method_5667()); }

	@Test
	void aStandsEventIsGrantedToItsUser() {
		class_3222 p = TestGame.join("Triggers77");
		JComponentPlatformUtils.getStandComponent(p).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		// fire is given the summoned entity, not the player. The grant therefore has to pass from
		// that entity to its user, who must end up with exactly the one soul_swap id.
		SCRTriggers.fire(JCraft.summon(p.method_37908(), p), SCRTriggers.SOUL_SWAP);
		assertEquals(Set.of("jcraft_scr:soul_swap/soul_swap"), granted(p));
	}

	@Test
	void fireIfPlayersGrantsAllOrNone() {
		class_3222 a = TestGame.join("Pair77a"), b = TestGame.join("Pair77b");
		// The mob is created but never added to the world, and it serves as the non-player
		// partner. With it in the pair, player a must get nothing.
		class_1297 mob = class_1299.field_6051.method_5883(a.method_37908());
		SCRTriggers.fireIfPlayers(SCRTriggers.SOUL_SWAP, a, mob);
		assertTrue(granted(a).isEmpty());
		// Once both are players, the same id lands on each, so the two sets are equal.
		SCRTriggers.fireIfPlayers(SCRTriggers.SOUL_SWAP, a, b);
		assertEquals(Set.of("jcraft_scr:soul_swap/soul_swap"), granted(a));
		assertEquals(granted(a), granted(b));
	}
}
