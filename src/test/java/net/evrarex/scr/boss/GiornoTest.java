/*
 * Runs one timed scene. Diavolo takes a fatal blow, and Giorno appears in front of him and brings
 * out Gold Experience Requiem. He barrages, knocks Diavolo back, speaks his closing line and
 * leaves with the stand. Each check sits at a fixed tick offset from the blow. Two players at
 * different distances check how far his arrival message reaches.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.entity.stand.GoldExperienceRequiemEntity;
import net.arna.jcraft.common.util.JUtils;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 48: Giorno comes when Diavolo falls: Gold Experience Requiem, its barrage, the knockback, his lines, and he leaves. */
class GiornoTest {
	@Test
	void giornoFinishesDiavoloWithGoldExperienceRequiemAndLeaves() {
		try (BossArena rome = new BossArena(15)) {
			// far sits about 141 blocks from near (100 apart on each axis), well beyond 96 blocks
			// from Diavolo, who is placed 4 blocks from near.
			class_3222 near = rome.join("Giorno48a", 100, 100), far = rome.join("Giorno48b", 200, 200);
			near.method_7336(class_1934.CREATIVE);
			far.method_7336(class_1934.CREATIVE);
			DiavoloEntity.arrive(rome.level, rome.zone);
			DiavoloEntity d = rome.one(DiavoloEntity.class);
			// Yaw 0, set here and again after a tick, turns Diavolo to face +Z, and that decides
			// where in front of him Giorno appears.
			d.method_5808(near.method_23317() + 4, near.method_23318(), near.method_23321(), 0f, 0f);
			TestGame.tick(1);
			d.method_36456(0f);
			d.method_5643(rome.level.method_48963().outOfWorld(), 1000f);

			GiornoEntity giorno = rome.one(GiornoEntity.class);
			assertNotNull(giorno);
			// Giorno must stand 2.2 blocks along +Z from Diavolo, to within 0.01.
			assertEquals(d.method_19538().method_1031(0, 0, 2.2).method_1022(giorno.method_19538()), 0, 0.01, "in front of Diavolo");
			assertTrue(Messages.said(near).contains("message.jcraft_scr.giorno.arrive"));
			assertFalse(Messages.said(far).contains("message.jcraft_scr.giorno.arrive"), "only within 96 blocks");

			// Timeline from the blow: stand present by tick 10, a move running by 25, knockback by
			// 70, closing line by 76, Giorno still present at 94 and gone at 95.
			TestGame.tick(10);
			StandEntity<?, ?> ger = JUtils.getStand(giorno);
			assertTrue(ger instanceof GoldExperienceRequiemEntity && ger.getUser() == giorno);
			TestGame.tick(15);
			assertNotNull(ger.getCurrentMove(), "its barrage");
			assertTrue(Messages.said(near).contains("message.jcraft_scr.giorno.barrage"));
			TestGame.tick(45);
			class_243 away = d.method_19538().method_1020(giorno.method_19538());
			// The knockback pushes Diavolo away from Giorno, with an upward speed of exactly 0.6.
			assertTrue(d.method_18798().method_1026(away) > 0 && d.method_18798().field_1351 == 0.6, "knocked back");
			TestGame.tick(6);
			assertTrue(Messages.said(near).contains("message.jcraft_scr.giorno.end"));
			TestGame.tick(18);
			assertFalse(giorno.method_31481());
			TestGame.tick(1);
			assertTrue(giorno.method_31481() && ger.method_31481(), "he leaves with his stand");
		}
	}
}
