/*
 * Tests Diavolo from DiavoloEntity.arrive onward. The tests cover his time erase and back strike
 * on an Arrow holder, the Epitaph dodge, his theft of the boss's Arrow, his leaving an empty zone,
 * and a five-stage death that ends in a King Crimson disc. arrive wraps the static spawn and
 * returns the single Diavolo in the arena. tough raises a player to 1000 health so he survives the
 * hits these tests wait out. The second test changes the shared SCRConfig.BOSS_LIGHT_REGEN value
 * and restores it in a finally block, because the config outlives the test.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.common.network.s2c.ShaderActivationPacket;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.minecraft.class_1542;
import net.minecraft.class_1934;
import net.minecraft.PayloadPacket;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

/** Job 47: Diavolo, from his arrival in a Rome zone. */
class DiavoloTest {
	static DiavoloEntity arrive(BossArena rome) {
		DiavoloEntity.arrive(rome.level, rome.zone);
		return rome.one(DiavoloEntity.class);
	}

	static void tough(class_3222 p) {
		// The base maximum rises before health is set, because health is capped at the maximum; in
		// the reverse order the player would stay at the old cap.
		p.method_5996(class_5134.field_23716).method_6192(1000);
		p.method_6033(1000f);
	}

	@Test
	void heErasesTimeWithTheZoneImmuneThenStrikesFromBehindAndTakesTheArrow() {
		try (BossArena rome = new BossArena(11)) {
			RequiemBossEntity boss = rome.boss();
			class_3222 p = rome.join("Diavolo47a", 36, 104);
			tough(p);
			// The player holds a copy of the boss's Arrow, so the steal at the end can be checked.
			p.method_31548().method_7394(BossArrowItem.of(boss));
			DiavoloEntity d = arrive(rome);
			assertTrue(Messages.said(p).contains("message.jcraft_scr.diavolo.arrive"));
			// Starting him 25 blocks away means the final strike must have brought him next to the
			// player: 1.4 blocks horizontally, plus or minus 0.3.
			d.method_5814(p.method_23317() + 25, p.method_23318(), p.method_23321());
			TestGame.tick(1);
			assertEquals(JStandTypeRegistry.KING_CRIMSON.get(), JComponentPlatformUtils.getStandComponent(d).getType());

			assertTrue(BossArena.until(() -> Messages.said(p).contains("message.jcraft_scr.diavolo.skip"), 200) >= 0);
			// The packet log must hold a payload that carries the shader activation id.
			assertTrue(p.field_13987.sent().stream().anyMatch(m -> m instanceof PayloadPacket c && c.id().equals(ShaderActivationPacket.ID)), "King Crimson's shader");
			// Out-of-world damage still lands during the erase, while Diavolo's own hit below is
			// refused and health stays put.
			assertTrue(p.method_5643(rome.level.method_48963().outOfWorld(), 1f), "what bypasses invulnerability still lands");
			float before = p.method_6032();
			assertFalse(p.method_5643(rome.level.method_48963().method_48812(d), 5f), "time is erased for the zone");
			assertEquals(before, p.method_6032());
			// Within 90 ticks the player's health drops, which is the strike at the end of the
			// erase.
			assertTrue(BossArena.until(() -> p.method_6032() < before, 90) >= 0, "he strikes at the end");
			assertEquals(1.4, Math.hypot(d.method_23317() - p.method_23317(), d.method_23321() - p.method_23321()), 0.3);
			// A negative dot product between the player's look vector and the direction to Diavolo
			// places him behind the player.
			assertTrue(p.method_5720().method_1026(d.method_19538().method_1020(p.method_19538())) < 0, "from behind");
			assertTrue(p.method_31548().field_7547.stream().noneMatch(s -> s.method_7909() instanceof BossArrowItem), "and takes the Arrow");
			assertTrue(Messages.said(p).contains("message.jcraft_scr.diavolo.arrow_stolen_player"));
			assertTrue(BossArena.earned(p, "time_erased"));
		}
	}

	@Test
	void epitaphDodgesAndHeRobsTheVulnerableBossOfHisArrowWhichFliesBack() {
		try (BossArena rome = new BossArena(12)) {
			class_3222 p = rome.join("Diavolo47b", 30, 108);
			p.method_7336(class_1934.CREATIVE);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(10);
			DiavoloEntity d = arrive(rome);
			// Each tick the player is moved 2 blocks from Diavolo and attacks, until an Epitaph
			// message appears. A 30% chance misses all 400 tries with probability 0.7^400, so the
			// limit is ample.
			assertTrue(BossArena.until(() -> {
				p.method_5814(d.method_23317() + 2, d.method_23318(), d.method_23321());
				p.attackEntity(d);
				return Messages.said(p).contains("message.jcraft_scr.diavolo.epitaph");
			}, 400) >= 0, "a 30% dodge");
			// After the dodge he stands 1.5 blocks from the attacker, measured horizontally.
			assertEquals(1.5, Math.hypot(d.method_23317() - p.method_23317(), d.method_23321() - p.method_23321()), 0.3);

			p.method_5814(boss.method_23317() + 3, boss.method_23318(), boss.method_23321());
			TestGame.tick(10);
			// Regen is raised to 120 for this test only. The finally block puts back 12, so the
			// other tests see that value.
			SCRConfig.BOSS_LIGHT_REGEN.set(120);
			try {
				LightOrbTest.breakOrb(p, rome);
				// The Arrow stays with the boss for at least 60 ticks. holder then reports Diavolo
				// as its keeper.
				assertTrue(BossArena.until(() -> !boss.hasArrow(), 200) >= 60, "not before diavolo_steal_delay");
				assertEquals(d, DiavoloEntity.holder(rome.level, boss.method_5667()));
				// The Arrow returns to the boss no sooner than 400 ticks after the steal, and
				// within 800.
				assertTrue(BossArena.until(boss::hasArrow, 800) >= 400, "his 400 ticks with it over, the Arrow flies back");
				assertTrue(Messages.said(p).contains("message.jcraft_scr.diavolo.arrow_taken"));
			} finally {
				SCRConfig.BOSS_LIGHT_REGEN.set(12);
			}
		}
	}

	@Test
	void heLeavesAZoneLeftEmptyForThirtySeconds() {
		try (BossArena rome = new BossArena(13)) {
			DiavoloEntity d = arrive(rome);
			// He is still there after 590 ticks alone in the zone and gone by 610. The leave
			// therefore falls near 600 ticks, thirty seconds at 20 ticks a second.
			TestGame.tick(590);
			assertFalse(d.method_31481());
			TestGame.tick(20);
			assertTrue(d.method_31481());
			// The zone keeps a flag recording that he left.
			assertTrue(RomeBossState.get(rome.level).diavoloAway(rome.zone));
		}
	}

	@Test
	void afterGiornoHeDiesFiveTimesAndLeavesKingCrimsonsDisc() {
		try (BossArena rome = new BossArena(14)) {
			class_3222 p = rome.join("Diavolo47c", 100, 100);
			p.method_7336(class_1934.CREATIVE);
			DiavoloEntity d = arrive(rome);
			TestGame.tick(1);
			// 1000 damage starts his drawn-out death instead of killing him at once.
			d.method_5643(rome.level.method_48963().outOfWorld(), 1000f);
			assertTrue(d.method_5805(), "his death has only begun");
			// He is removed after 340 ticks from the blow and no later than 360.
			TestGame.tick(340);
			assertFalse(d.method_31481());
			TestGame.tick(20);
			assertTrue(d.method_31481());
			// The filtered message keys must equal death.0 through death.4 in that order, so a
			// missing, repeated or reordered stage fails.
			assertEquals(List.of(0, 1, 2, 3, 4).stream().map(n -> "message.jcraft_scr.diavolo.death." + n).toList(),
					Messages.said(p).stream().filter(k -> k.startsWith("message.jcraft_scr.diavolo.death.")).toList());
			class_1542 disc = rome.all(class_1542.class).stream().filter(i -> i.method_6983().method_31574(JItemRegistry.STAND_DISC.get())).findFirst().orElseThrow();
			// The dropped disc's StandID tag names King Crimson.
			assertEquals("jcraft:king_crimson", disc.method_6983().method_7969().method_10558("StandID"));
			assertTrue(Messages.said(p).contains("message.jcraft_scr.diavolo.gone"));
		}
	}
}
