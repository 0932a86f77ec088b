/*
 * Drives the boss AI through his ticks in a Rome zone. His health scales with the players present
 * and never heals, and he is brought back into the plan when outside it. At each quarter of health
 * lost he casts a Requiem that brings Coco Jumbo and teleports him away, and Diavolo comes after
 * the last one. He also pulls players at range with a limb, barrages or palms them up close, and
 * turns their stands against them with Stand Rebellion.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1294;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 42: the boss's AI as his ticks run it in his Rome zone. */
class RequiemBossTest {
	@Test
	void keepsToHisZoneScalesWithItsPlayersAndNeverHeals() {
		try (BossArena rome = new BossArena(1)) {
			class_3222 a = rome.join("Boss42a", 40, 104), b = rome.join("Boss42b", 44, 100);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(20);
			// With two players in the zone his maximum and current health are 650, and both
			// players get the stand boost.
			assertEquals(650f, boss.method_6063());
			assertEquals(650f, boss.method_6032());
			assertTrue(a.method_6059(SCREffects.STAND_BOOST.get()) && b.method_6059(SCREffects.STAND_BOOST.get()));
			// His stored position matches his actual X to within 4 blocks.
			assertEquals(boss.method_23317(), RomeBossState.get(rome.level).bossPos(rome.zone).method_10263(), 4);

			// 650 - 65 = 585, and the 100 heal that follows still leaves 585.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 65f);
			boss.method_6025(100f);
			assertEquals(585f, boss.method_6032());
			// b leaves for a spot 200 blocks past the zone's low X edge, and the boss is moved to
			// street level 40 blocks in.
			b.method_5814(rome.zone.method_35418() + 200, rome.street(), b.method_23321());
			boss.method_5814(rome.zone.method_35418() + 40, rome.street(), rome.origin.method_10260() + 104);
			TestGame.tick(20);
			// With one player left the maximum is 500 and health keeps its fraction: 585/650 =
			// 0.9, and 0.9 × 500 = 450.
			assertEquals(500f, boss.method_6063());
			assertEquals(450f, boss.method_6032(), 0.01f);
			assertTrue(RomeZones.inPlan(rome.zone, boss.method_23317(), boss.method_23321()), "teleported back into Rome");
		}
	}

	@Test
	void castsRequiemAtEachQuarterAndDiavoloComesAfterTheLast() {
		try (BossArena rome = new BossArena(2)) {
			class_3222 p = rome.join("Boss42c", 40, 104);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(20);
			double before = boss.method_5739(p);
			// Taking 500 as his maximum with one player, as above, 130 damage brings him to 370.
			// That is below the 375 three-quarter mark, so a Requiem starts within a tick.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 130f);
			TestGame.tick(1);
			assertEquals(RequiemBossEntity.REQUIEM, boss.getState());
			TestGame.tick(30);
			assertTrue(p.method_6059(SCREffects.REQUIEM_SLEEP.get()) && p.method_6059(class_1294.field_38092), "asleep in the dark");
			assertNotNull(RomeBossState.get(rome.level).turtle(rome.zone), "Coco Jumbo came");
			assertNotNull(rome.one(CocoJumboEntity.class));
			TestGame.tick(20);
			assertEquals(RequiemBossEntity.WALK, boss.getState());
			// He ends more than 20 blocks farther from the player than before the blow, and still
			// inside the plan.
			assertTrue(boss.method_5739(p) > before + 20, "teleported away from the players");
			assertTrue(RomeZones.inPlan(rome.zone, boss.method_23317(), boss.method_23321()));

			// The second 130 takes him from 370 to 240, past 250, but brings no Diavolo. The third
			// takes him to 110, past 125, which is the last quarter, and Diavolo arrives within a
			// tick.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 130f);
			TestGame.tick(60);
			assertEquals(null, rome.one(DiavoloEntity.class));
			boss.method_5643(rome.level.method_48963().outOfWorld(), 130f);
			TestGame.tick(1);
			assertEquals(RequiemBossEntity.REQUIEM, boss.getState());
			assertNotNull(rome.one(DiavoloEntity.class), "Diavolo arrives after the last Requiem");
			assertTrue(Messages.said(p).contains("message.jcraft_scr.diavolo.arrive"));
		}
	}

	@Test
	void heStrikesWhoProvokesHimPullsThemFromAfarAndTurnsTheirStandsAgainstThem() {
		try (BossArena rome = new BossArena(21)) {
			class_3222 p = rome.join("Boss42d", 40, 104);
			DiavoloTest.tough(p);
			JComponentPlatformUtils.getStandComponent(p).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(1);
			// 8 blocks along +Z from the boss; the refused hit sets off a limb pull within 20
			// ticks.
			p.method_5814(boss.method_23317(), boss.method_23318(), boss.method_23321() + 8);
			assertFalse(p.attackEntity(boss));
			assertTrue(BossArena.until(() -> boss.getState() == RequiemBossEntity.LIMB, 20) >= 0, "a limb pull at 8 blocks");
			// A positive dot product of the player's velocity with the direction to the boss means
			// the pull drags him in, within 12 ticks.
			assertTrue(BossArena.until(() -> p.method_18798().method_1026(boss.method_19538().method_1020(p.method_19538())) > 0, 12) >= 0, "drags him in");

			TestGame.tick(15);
			p.method_5814(boss.method_23317(), boss.method_23318(), boss.method_23321() + 2);
			// Up close he uses either a barrage or a palm, so the damage check below follows
			// whichever one started.
			assertTrue(BossArena.until(() -> boss.getState() == RequiemBossEntity.BARRAGE || boss.getState() == RequiemBossEntity.PALM, 40) >= 0);
			boolean barrage = boss.getState() == RequiemBossEntity.BARRAGE;
			float before = p.method_6032();
			assertTrue(BossArena.until(() -> boss.getState() == RequiemBossEntity.WALK, 50) >= 0);
			// Health lost from the start of the attack to his return to WALK: 10 × 2.45 × 1.3 =
			// 31.85 for the barrage, or 7 × 1.3 = 9.1 for the palm, to within 0.01.
			assertEquals(barrage ? 10 * 2.45f * 1.3f : 7f * 1.3f, before - p.method_6032(), 0.01f, "ten hits of 2.45 or a palm of 7, boosted");

			// Within 450 ticks the Silver Chariot user gets Stand Rebellion at amplifier 1.
			assertTrue(BossArena.until(() -> p.method_6059(SCREffects.STAND_REBELLION.get()), 450) >= 0, "Stand Rebellion on stand users");
			assertEquals(1, p.method_6112(SCREffects.STAND_REBELLION.get()).method_5578());
			assertTrue(Messages.said(p).contains("message.jcraft_scr.boss.rebellion"));
		}
	}
}
