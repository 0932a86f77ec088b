package net.evrarex.scr.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;

import org.junit.jupiter.api.Test;

/** Job 46 (the Soul Swap that starts it: stand/SoulSwapTest): a wanderer whose owner never gets his stand back leaves when its time runs out. */
class WanderingRequiemTest {
	@Test
	void itVanishesWhenItsTimeRunsOut() {
		try (BossArena place = new BossArena(10)) {
			WanderingRequiemEntity requiem = WanderingRequiemEntity.spawn(place.level, net.minecraft.class_243.method_24955(place.origin.method_10069(50, 12, 50)), 0f, java.util.UUID.randomUUID(), 30);
			TestGame.tick(29);
			assertFalse(requiem.method_31481());
			TestGame.tick(1);
			assertTrue(requiem.method_31481());
		}
	}
}
