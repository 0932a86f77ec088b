/*
 * Two checks that entities learn when players start and stop tracking them. The first reads the
 * Requiem boss's private bar field by reflection and expects a player near the arena to join its
 * player collection. It then expects the same call that moves him to another level to remove him.
 * The second has a client player with Silver Chariot summoned use a Requiem arrow, and finds the
 * EvolvingChariotEntity the server spawns for him. Its client copy must stay in CLIENT_SCENES
 * until the finish and fade ticks have passed.
 */
package net.evrarex.scr.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.stream.StreamSupport;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 72 and 75: the levels' entity callbacks tell LevelTracked entities when tracking starts and ends. */
class LevelTrackedTest {
	@Test
	void theBossBarIsReachedByForgetPlayerWhenTheBossIsTracked() throws ReflectiveOperationException {
		// The arena is closed on leaving the block, even when an assertion fails.
		try (BossArena rome = new BossArena(41)) {
			class_3222 p = rome.join("Bar Watcher", 12, 12);
			RequiemBossEntity boss = rome.boss();
			var field = RequiemBossEntity.class.getDeclaredField("bar");
			field.setAccessible(true);
			// The collection is fetched once and read again after the dimension change, so the
			// test relies on it reflecting later changes.
			Collection<class_3222> shown = ((class_3213) field.get(boss)).method_14092();
			assertTrue(BossArena.until(() -> shown.contains(p), 10) >= 0);
			// Takes the first server level whose key is not OVERWORLD; orElseThrow fails the test
			// when no such level exists.
			class_3218 other = StreamSupport.stream(TestGame.server().method_3738().spliterator(), false)
					.filter(l -> l.method_27983() != class_1937.OVERWORLD).findFirst().orElseThrow();
			p.method_14251(other, 0.5, 64, 0.5, 0, 0);
			// There is no tick after the change, so removal must happen inside that call.
			assertFalse(shown.contains(p), "changing dimension forgets the player at once");
		}
	}

	@Test
	void theClientSeesTheEvolutionSceneWhileItsCopyIsTracked() {
		class_3222 p = TestGame.joinClient("Scene Watcher");
		p.method_5808(-9000.5, 64, 0.5, 0f, 0f);
		JComponentPlatformUtils.getStandComponent(p).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		PlayerInputPacket.send(MoveInputType.SUMMON, true);
		p.method_6122(class_1268.field_5808, RequiemArrowItem.withWear(0));
		p.useItem(class_1268.field_5808);
		TestGame.tick(1);
		// The server entity is found by its owner, and its id then picks out the client copy in
		// the client level.
		EvolvingChariotEntity served = p.method_51469().method_18198(SCREntityTypes.EVOLVING_CHARIOT.get(), s -> s.getOwnerEntity() == p).get(0);
		var scene = assertInstanceOf(EvolvingChariotEntity.class, class_310.method_1551().field_1687.method_8469(served.method_5628()));
		assertTrue(EvolvingChariotEntity.CLIENT_SCENES.contains(scene));
		// One tick past FINISH + FADE, by which time the client copy must have left CLIENT_SCENES.
		TestGame.tick(EvolvingChariotEntity.FINISH + EvolvingChariotEntity.FADE + 1);
		assertFalse(EvolvingChariotEntity.CLIENT_SCENES.contains(scene));
		TestGame.server().leavePlayer(p);
	}
}
