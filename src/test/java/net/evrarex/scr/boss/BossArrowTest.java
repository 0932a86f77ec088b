/*
 * Drives a boss arena through the theft of the boss's Arrow and its return. Each test opens a
 * numbered BossArena and joins players at offsets. It then advances the server with TestGame.tick,
 * so timed behaviour is checked at exact tick counts. looseArrow finds the dropped Arrow through
 * its owner, and near places a player on the flank the theft checks use. The first test shows that
 * a theft fails while the light shines, so both tests break the orb with LightOrbTest.breakOrb
 * before stealing.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 44: stealing the boss's Arrow, his berserk hunt for it, and how he gets it back. */
class BossArrowTest {
	/**
	 * Returns the first item entity in the arena whose stack BossArrowItem.owner ties to this
	 * boss's identifier, or null when none lies loose. The comparison is called on the boss's
	 * side, so an owner of null just fails to match.
	 */
	static class_1542 looseArrow(BossArena rome, RequiemBossEntity boss) {
		return rome.all(class_1542.class).stream().filter(i -> boss.method_5667().equals(BossArrowItem.owner(i.method_6983()))).findFirst().orElse(null);
	}

	/** Two blocks on his +X side: his left while his body faces +Z. */
	static void near(class_3222 p, RequiemBossEntity boss) {
		// Keeps the boss's own height and Z, so only the X offset differs.
		p.method_5814(boss.method_23317() + 2, boss.method_23318(), boss.method_23321());
	}

	@Test
	void aThiefTakesItHeHuntsTheHolderAndHisRequiemTakesItBack() {
		// Try-with-resources closes the arena even when an assertion fails partway through.
		try (BossArena rome = new BossArena(5)) {
			class_3222 thief = rome.join("Arrow44a", 34, 104), witness = rome.join("Arrow44b", 20, 90);
			thief.method_7336(class_1934.CREATIVE);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(10);
			near(thief, boss);
			thief.interactWith(boss, class_1268.field_5808);
			assertTrue(boss.hasArrow(), "not while his light shines");

			LightOrbTest.breakOrb(thief, rome);
			near(thief, boss);
			thief.interactWith(boss, class_1268.field_5808);
			assertFalse(boss.hasArrow());
			class_1542 arrow = looseArrow(rome, boss);
			// The drop velocity's dot product with the boss-to-thief vector must be positive, so
			// the item moves toward the thief. For example, the thief 2 blocks along +X gives
			// (2,0,0), so any velocity with a positive X passes.
			assertTrue(arrow.method_18798().method_1026(thief.method_19538().method_1020(boss.method_19538())) > 0, "drops toward the thief");
			assertTrue(Messages.said(witness).contains("message.jcraft_scr.boss.arrow_stolen") && BossArena.earned(thief, "arrow_thief"));

			// The thief stands on the item and 15 ticks pass, so the normal pickup puts it in his
			// inventory before the holder checks below.
			thief.method_5814(arrow.method_23317(), arrow.method_23318(), arrow.method_23321());
			TestGame.tick(15);
			assertTrue(thief.method_31548().field_7547.stream().anyMatch(s -> boss.method_5667().equals(BossArrowItem.owner(s))));
			assertTrue(Messages.said(thief).contains("message.jcraft_scr.boss.arrow_you"));
			assertTrue(Messages.said(witness).contains("message.jcraft_scr.boss.arrow_holder"));
			assertEquals(thief, boss.method_5968(), "he hunts the holder");

			// A second mob next to the boss checks that, while a player holds the Arrow, damage
			// from anyone else is refused. The hurt call returns false and his health stays equal.
			class_1308 mob = class_1299.field_6085.method_5883(rome.level);
			mob.method_5814(boss.method_23317() + 1, boss.method_23318(), boss.method_23321());
			rome.level.method_8649(mob);
			float health = boss.method_6032();
			assertFalse(boss.method_5643(rome.level.method_48963().method_48812(mob), 5f), "the holder's Arrow shields him from the others");
			assertEquals(health, boss.method_6032());

			// 130 out-of-world damage sets off a Requiem. Thirty-five ticks later the Arrow must
			// be back with the boss and gone from every stack in the thief's inventory list.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 130f);
			TestGame.tick(35);
			assertTrue(boss.hasArrow());
			assertTrue(thief.method_31548().field_7547.stream().noneMatch(s -> s.method_7909() instanceof BossArrowItem), "reclaimed by his Requiem");
			assertTrue(Messages.said(thief).contains("message.jcraft_scr.boss.arrow_requiem"));
		}
	}

	@Test
	void aHitOnHisLeftFlankStealsItAndHeRecoversItFromTheGroundOrWhenLost() {
		try (BossArena rome = new BossArena(6)) {
			class_3222 p = rome.join("Arrow44c", 34, 104);
			p.method_7336(class_1934.CREATIVE);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(10);
			LightOrbTest.breakOrb(p, rome);
			// The yaw is zeroed before near and the attack, so the +X spot is his left flank when
			// the hit lands.
			boss.field_6283 = 0f;
			near(p, boss);
			p.attackEntity(boss);
			assertFalse(boss.hasArrow());
			// Still missing 35 ticks after the hit but back by 55, so the pickup from the ground
			// falls between those two counts.
			TestGame.tick(35);
			assertFalse(boss.hasArrow(), "not before the grace");
			TestGame.tick(20);
			assertTrue(boss.hasArrow(), "picked up from the ground");
			assertEquals(null, looseArrow(rome, boss));

			// Copy of his current Arrow, kept to check at the end that the regenerated one
			// supersedes it.
			class_1799 old = BossArrowItem.of(boss);
			near(p, boss);
			p.interactWith(boss, class_1268.field_5808);
			// Discarding the dropped item leaves the Arrow lost rather than lying on the ground.
			looseArrow(rome, boss).method_31472();
			class_1308 mob = class_1299.field_6085.method_5883(rome.level);
			// The mob stands six blocks away and never provokes him, so targeting it shows the
			// berserk state.
			mob.method_5814(boss.method_23317() + 6, boss.method_23318(), boss.method_23321());
			rome.level.method_8649(mob);
			TestGame.tick(10);
			assertEquals(mob, boss.method_5968(), "berserk, he attacks anything");
			// Trace: 10 + 120 = 130 ticks since the theft and still no Arrow. Fifteen more reach
			// 145, past the 140-tick limit, so the Arrow is his again.
			TestGame.tick(120);
			assertFalse(boss.hasArrow());
			TestGame.tick(15);
			assertTrue(boss.hasArrow(), "lost for 140 ticks, it is his again");
			// The zone's Arrow generation reads 2 at this point, and the copy taken earlier tests
			// as stale against the level.
			assertEquals(2, RomeBossState.get(rome.level).arrowGen(rome.zone));
			assertTrue(BossArrowItem.stale(rome.level, old), "older copies are stale");
		}
	}
}
