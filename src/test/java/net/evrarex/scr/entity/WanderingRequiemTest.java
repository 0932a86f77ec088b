package net.evrarex.scr.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.evrarex.scr.SCRAnim;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** Job 46 (the Soul Swap that starts it: stand/SoulSwapTest): a wanderer whose owner never gets his stand back leaves when its time runs out; its client copy walks while it moves. */
class WanderingRequiemTest {
	@Test
	void itVanishesWhenItsTimeRunsOut() {
		try (BossArena place = new BossArena(10)) {
			WanderingRequiemEntity requiem = WanderingRequiemEntity.spawn(place.level, class_243.method_24955(place.origin.method_10069(50, 12, 50)), 0f, UUID.randomUUID(), 30);
			TestGame.tick(29);
			assertFalse(requiem.method_31481());
			TestGame.tick(1);
			assertTrue(requiem.method_31481());
		}
	}

	@Test
	void itsClientCopyPlaysWalkWhileTheServerMovesIt() {
		try (BossArena place = new BossArena(11)) {
			place.joinClient("Wander Watcher", 50, 44);
			WanderingRequiemEntity requiem = WanderingRequiemEntity.spawn(place.level, class_243.method_24955(place.origin.method_10069(50, 12, 50)), 0f, UUID.randomUUID(), 200);
			requiem.method_5942().method_6337(requiem.method_23317() + 12, requiem.method_23318(), requiem.method_23321(), 1.0);
			TestGame.tick(5);
			assertTrue(SCRAnim.isPlaying(class_310.method_1551().field_1687.method_8469(requiem.method_5628()), "animation.silver_chariot_requiem.walk"));
		}
	}
}
