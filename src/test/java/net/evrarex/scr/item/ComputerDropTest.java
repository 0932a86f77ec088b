/*
 * Checks how often a killed mob leaves a Passione computer. computers spawns zombies one at a
 * time, makes each a King Crimson stand user if asked, kills it with the given damage source and
 * counts the computers lying around the spawn point. The test compares a player's hit on stand
 * mobs with mobs that have no stand and with damage that no player dealt.
 */
package net.evrarex.scr.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCRItems;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 20: a Stand mob killed soon after a player hit it sometimes drops a Passione computer. */
public class ComputerDropTest {
	/** Kills {@code n} zombies at x with this damage and counts the computers they leave. */
	public static int computers(class_3218 level, int x, int n, boolean stand, class_1282 source) {
		// Each zombie spawns at the same spot and is killed at once with 1000 damage, so every
		// drop lands in the box counted below.
		for (int i = 0; i < n; i++) {
			class_1308 mob = class_1299.field_6051.method_5883(level);
			mob.method_5814(x, 64, 7000);
			level.method_8649(mob);
			if (stand) JComponentPlatformUtils.getStandComponent(mob).setTypeAndSkin(JStandTypeRegistry.KING_CRIMSON.get(), 0, false);
			mob.method_5643(source, 1000f);
		}
		// Counts only computers within 2 blocks in x of the spawn column, so each call needs its
		// own x to keep earlier drops out.
		return level.method_8390(class_1542.class, new class_238(x - 2, 60, 6998, x + 2, 70, 7002),
				item -> item.method_6983().method_31574(SCRItems.PASSIONE_COMPUTER.get())).size();
	}

	@Test
	void onlyStandMobsRecentlyHitByAPlayerDropItAtAboutThreePercent() {
		class_3222 p = PassioneComputerTest.at("Kills20", 7000.5, 7010.5);
		class_3218 level = p.method_51469();
		int dropped = computers(level, 7000, 400, true, level.method_48963().playerAttack(p));
		// At about 3 percent of 400 kills, 12 drops are expected; the bounds of 1 and 36 allow for
		// chance while ruling out no drops or a much higher rate.
		assertTrue(dropped >= 1 && dropped <= 36, dropped + " of 400");
		assertEquals(0, computers(level, 7020, 50, false, level.method_48963().playerAttack(p)), "no Stand");
		// outOfWorld damage is not a player hit, so stand mobs killed by it drop nothing.
		assertEquals(0, computers(level, 7040, 50, true, level.method_48963().outOfWorld()), "no player hit");
	}
}
