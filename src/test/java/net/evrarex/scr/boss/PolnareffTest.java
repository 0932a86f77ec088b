/*
 * Checks Polnareff seated in the arena's Rome. While the boss lives, Polnareff reports it and adds
 * a location hint. Once the boss is dead he asks for items, and given a Requiem Arrow and a Silver
 * Chariot disc he consumes both and respawns the boss at the layout's spawn point. seat spawns him
 * at the layout offset from the arena origin and returns him. The second test shows that he goes
 * absent while Coco Jumbo is in the zone.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.arna.jcraft.api.registry.JItemRegistry;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeLayout;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 49: Polnareff, seated in his Rome: he guides to the living boss and calls him back with the Arrow and a Silver Chariot disc. */
class PolnareffTest {
	static PolnareffEntity seat(BossArena rome) {
		// Passes his seat, the arena origin and a corner of the zone box.
		PolnareffEntity.spawnInRome(rome.level, rome.origin.method_10081(RomeLayout.get().polnareff), rome.origin,
				new class_2338(rome.zone.method_35418(), rome.zone.method_35419(), rome.zone.method_35420()));
		return rome.one(PolnareffEntity.class);
	}

	@Test
	void heGuidesToTheLivingBossAndSummonsHimAgainWithTheArrowAndTheDisc() {
		try (BossArena rome = new BossArena(16)) {
			class_3222 p = rome.join("Polnareff49a", 100, 104);
			PolnareffEntity polnareff = seat(rome);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(20);
			p.interactWith(polnareff, class_1268.field_5808);
			List<String> said = Messages.said(p);
			assertTrue(said.contains("message.jcraft_scr.polnareff.alive"));
			// The location hint reuses Coco Jumbo's near, mid or far keys with a digit appended.
			assertTrue(said.stream().anyMatch(k -> k.matches("message\\.jcraft_scr\\.coco\\.(near|mid|far)\\.\\d")), "and where he is");

			// After the fatal blow, 100 ticks run past the 80-tick crumble before he is asked
			// again.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 10000f);
			TestGame.tick(100);
			p.interactWith(polnareff, class_1268.field_5808);
			assertTrue(Messages.said(p).contains("message.jcraft_scr.polnareff.need"));

			class_1799 disc = new class_1799(JItemRegistry.STAND_DISC.get());
			// The disc's StandID tag is what names Silver Chariot.
			disc.method_7948().method_10582("StandID", "jcraft:silver_chariot");
			p.method_31548().method_7394(new class_1799(JItemRegistry.REQUIEM_ARROW.get()));
			p.method_31548().method_7394(disc);
			// The message count is taken before asking. An immediate question must add nothing,
			// because he answers at most once per 20 ticks.
			int answers = Messages.said(p).size();
			p.interactWith(polnareff, class_1268.field_5808);
			assertEquals(answers, Messages.said(p).size(), "he answers once in 20 ticks");
			TestGame.tick(20);
			p.interactWith(polnareff, class_1268.field_5808);
			assertTrue(Messages.said(p).contains("message.jcraft_scr.polnareff.summon"));
			// Every inventory slot is empty afterwards, so both items were taken.
			assertTrue(p.method_31548().field_7547.stream().allMatch(class_1799::method_7960), "both are consumed");
			assertFalse(RomeBossState.get(rome.level).isDead(rome.zone));
			RequiemBossEntity again = rome.all(RequiemBossEntity.class).stream().filter(b -> b.method_5805()).findFirst().orElseThrow();
			// The filter on living bosses skips the dead body. The new boss must stand on the
			// layout's bossSpawn offset from the origin.
			assertEquals(rome.origin.method_10081(RomeLayout.get().bossSpawn), again.method_24515());
		}
	}

	@Test
	void heIsAbsentWhileHisZoneHasATurtle() {
		try (BossArena rome = new BossArena(17)) {
			class_3222 p = rome.join("Polnareff49b", 100, 104);
			PolnareffEntity polnareff = seat(rome);
			rome.boss();
			TestGame.tick(20);
			CocoJumboEntity.appear(rome.level, rome.zone);
			TestGame.tick(20);
			assertTrue(polnareff.isAbsent() && polnareff.method_5767() && !polnareff.method_5863());
			int before = Messages.said(p).size();
			assertEquals(class_1269.field_5811, p.interactWith(polnareff, class_1268.field_5808));
			assertEquals(before, Messages.said(p).size(), "nobody answers");
		}
	}
}
