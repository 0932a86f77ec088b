/*
 * Tests the turtle swap. When the boss's Requiem fires with at least two players in his zone, the
 * player carrying the turtle is hidden inside it. His body is left as a PolnareffBodyEntity
 * fighting with Silver Chariot, while he has no stand and moves slower. Touching the body ends the
 * swap and gives back the Requiem stand and speed; if the body dies, the sailor comes back at 4
 * health. Each test forces the swap chance to 1.0 and spawns a turtle, and both are undone after
 * it.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.boss.PolnareffBodyEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_5134;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TurtleSwapTest {
	private final class_3218 level = TestGame.server().method_30002();
	/**
	 * Config value read at construction so reset can put it back after the test forced it to 1.0.
	 */
	private final double chance = SCRConfig.TURTLE_SWAP_CHANCE.get();
	/**
	 * Zone of the turtle spawned by carrier; reset needs it to make that turtle vanish.
	 */
	private class_3341 zone;

	/**
	 * Spawns the turtle for the zone, finds it through the turtle UUID kept by RomeBossState and
	 * moves the sailor onto it. Interacting makes him the carrier. He then gets the Requiem stand,
	 * and the swap chance is set to 1.0 so the swap is not left to chance.
	 */
	private class_3222 carrier(class_3222 sailor, class_3341 zone) {
		this.zone = zone;
		CocoJumboEntity.appear(level, zone);
		CocoJumboEntity coco = (CocoJumboEntity) level.method_14190(RomeBossState.get(level).turtle(zone));
		sailor.method_5814(coco.method_23317(), coco.method_23318(), coco.method_23321());
		sailor.interactWith(coco, class_1268.field_5808);
		assertSame(sailor, coco.carrier());
		JComponentPlatformUtils.getStandComponent(sailor).setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		SCRConfig.TURTLE_SWAP_CHANCE.set(1.0);
		return sailor;
	}

	/**
	 * Finds the body whose owner is the sailor's UUID; throws if there is none.
	 */
	private PolnareffBodyEntity bodyOf(class_3222 sailor) {
		return level.entities().stream().filter(e -> e instanceof PolnareffBodyEntity b && sailor.method_5667().equals(b.owner()))
				.map(e -> (PolnareffBodyEntity) e).findFirst().orElseThrow();
	}

	@AfterEach
	void reset() {
		SCRConfig.TURTLE_SWAP_CHANCE.set(chance);
		CocoJumboEntity.vanish(level, zone);
	}

	/** Job 41: at a boss Requiem with two players in his zone, the turtle's carrier becomes the turtle; his body fights with his stand until he touches it. */
	@Test
	void atTheBossRequiemTheCarrierBecomesTheTurtleIfHeIsNotAlone() {
		try (BossArena rome = new BossArena(410)) {
			class_3222 sailor = carrier(rome.join("Sailor", 40, 104), rome.zone);
			// The sailor wears a head item before the swap; afterwards the body's head slot must
			// hold an item TurtleSwap counts as a display.
			sailor.method_5673(class_1304.HEAD, new class_1799(class_1802.field_8862));
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(20);
			// The first 130-point hit comes while the sailor is the only player, so 31 ticks later
			// no body exists.
			boss.method_5643(level.method_48963().outOfWorld(), 130f);
			TestGame.tick(31);
			assertTrue(rome.all(PolnareffBodyEntity.class).isEmpty(), "never with him alone");
			class_3222 mate = rome.join("SailorMate", 44, 100);
			TestGame.tick(40);
			// With the mate joined, a 200-point hit leads to the swap.
			boss.method_5643(level.method_48963().outOfWorld(), 200f);
			TestGame.tick(31);
			PolnareffBodyEntity body = bodyOf(sailor);
			assertTrue(TurtleSwap.isDisplay(body.method_6118(class_1304.HEAD)));
			// The body holds Silver Chariot and the sailor holds the empty stand type, and each
			// player gets their own message key.
			assertSame(JStandTypeRegistry.SILVER_CHARIOT.get(), JComponentPlatformUtils.getStandComponent(body).getType());
			assertSame(JStandTypeRegistry.NONE.get(), JComponentPlatformUtils.getStandComponent(sailor).getType());
			assertTrue(Messages.told(sailor, "message.jcraft_scr.turtle_swap.you") && Messages.told(mate, "message.jcraft_scr.turtle_swap.others"));
			TestGame.tick(60);
			// 60 ticks later the sailor's speed is 0.45 of the mate's, the slowdown the assertion
			// message ties to being awake.
			assertEquals(0.45, sailor.getAttributeValue(class_5134.field_23719) / mate.getAttributeValue(class_5134.field_23719), 1e-9, "slowed, once awake");
			// Touching his body removes it and restores the sailor's Requiem stand and full speed.
			sailor.interactWith(body, class_1268.field_5808);
			assertTrue(body.method_31481());
			assertSame(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), JComponentPlatformUtils.getStandComponent(sailor).getType());
			assertEquals(mate.getAttributeValue(class_5134.field_23719), sailor.getAttributeValue(class_5134.field_23719), 1e-9);
			assertTrue(Messages.told(sailor, "message.jcraft_scr.turtle_swap.back_touch"));
		}
	}

	@Test
	void theTurtleStaysHiddenThroughAReloadAndADeadBodySendsTheSailorBackWeak() {
		// This zone is built by hand and onRequiem is called directly, so no boss or ticking is
		// involved.
		class_3222 sailor = carrier(TestGame.join("LoneSailor"), new class_3341(4200, 0, 54000, 4300, 200, 54100));
		class_3222 mate = TestGame.join("LoneSailorMate");
		mate.method_5814(4250, 64, 54050);
		TurtleSwap.onRequiem(level, zone, List.of(sailor, mate));
		PolnareffBodyEntity body = bodyOf(sailor);
		CocoJumboEntity reloaded = SCREntityTypes.COCO_JUMBO.get().method_5883(level);
		// A fresh turtle loaded from the live turtle's saved tag must come back hidden, as the
		// assertion message says.
		reloaded.method_5651(level.method_14190(RomeBossState.get(level).turtle(zone)).method_5647(new class_2487()));
		assertTrue(reloaded.method_5767() && !reloaded.method_5863(), "hidden in the body, unseen after a reload");
		// Killing the body with a 1000-point hit sends the sailor back at 4 health with his
		// Requiem stand.
		body.method_5643(level.method_48963().method_48831(), 1000.0F);
		assertEquals(4.0F, sailor.method_6032());
		assertTrue(Messages.told(sailor, "message.jcraft_scr.turtle_swap.back_died"));
		assertSame(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), JComponentPlatformUtils.getStandComponent(sailor).getType());
	}
}
