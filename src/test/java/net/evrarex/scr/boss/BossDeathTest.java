/*
 * Checks what the boss leaves behind when he dies or is removed. The first test provokes a Requiem
 * so that Coco Jumbo is present, then kills him. It then checks the zone state, the messages, the
 * glowing Requiem Arrow drop and the 80-tick delay before his body is removed. The second test
 * shows that removing him without a death also marks the zone dead.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeBossState;
import net.minecraft.class_1542;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 45: the boss's death marks his zone, sends Coco Jumbo away, crumbles for 80 ticks and leaves the Requiem Arrow. */
class BossDeathTest {
	@Test
	void hisDeathMarksTheZoneCrumblesAndLeavesAPermanentGlowingArrow() {
		try (BossArena rome = new BossArena(7)) {
			class_3222 p = rome.join("Death45a", 40, 104);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(20);
			// 130 damage followed by 60 ticks brings Coco Jumbo in, so her removal on his death
			// can be checked.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 130f);
			TestGame.tick(60);
			CocoJumboEntity coco = rome.one(CocoJumboEntity.class);
			assertNotNull(coco);

			// 1000 damage is more than his health, so this kills him outright.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 1000f);
			assertTrue(boss.method_29504());
			assertTrue(RomeBossState.get(rome.level).isDead(rome.zone));
			assertTrue(coco.method_31481() && RomeBossState.get(rome.level).turtle(rome.zone) == null, "Coco Jumbo vanishes");
			assertTrue(Messages.said(p).contains("message.jcraft_scr.boss.defeated") && BossArena.earned(p, "boss_defeated"));
			class_1542 arrow = rome.all(class_1542.class).stream().filter(i -> i.method_6983().method_31574(SCRItems.REQUIEM_ARROW.get())).findFirst().orElseThrow();
			// Writes the item entity to a tag, so its glowing flag and age can be read back.
			class_2487 saved = arrow.method_5647(new class_2487());
			assertTrue(saved.method_10577("Glowing"));
			assertEquals(-32768, saved.getShort("Age"), "never despawns");

			// Still present 78 ticks after death and removed at 80, so the crumble ends on the
			// 80th tick.
			TestGame.tick(78);
			assertFalse(boss.method_31481(), "still crumbling");
			TestGame.tick(2);
			assertTrue(boss.method_31481());
		}
	}

	@Test
	void removedWithoutDyingHisZoneCountsAsDefeated() {
		try (BossArena rome = new BossArena(8)) {
			RequiemBossEntity boss = rome.boss();
			// One tick lets the zone register him as alive before his removal is tested.
			TestGame.tick(1);
			assertFalse(RomeBossState.get(rome.level).isDead(rome.zone));
			boss.method_31472();
			assertTrue(RomeBossState.get(rome.level).isDead(rome.zone));
		}
	}
}
