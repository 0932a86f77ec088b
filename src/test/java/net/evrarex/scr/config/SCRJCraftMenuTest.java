/*
 * Checks both directions of the sync between SCRConfig and JCraft's ConfigOption registry, which
 * runs once every 20 server ticks. A TOML-side change must reach the JCraft option and send a
 * ConfigUpdatePacket to each joined player. A JCraft-side change must reach SCRConfig and the TOML
 * file on disk. The finally block puts both options back and ticks once more, so the next sync
 * writes the old values.
 */
package net.evrarex.scr.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.platform.Platform;
import java.nio.file.Files;
import net.arna.jcraft.api.serverconfig.ConfigOption;
import net.arna.jcraft.api.serverconfig.FloatOption;
import net.arna.jcraft.api.serverconfig.IntOption;
import net.arna.jcraft.common.network.c2s.ConfigUpdatePacket;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.test.TestGame;
import net.minecraft.PayloadPacket;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 8: the bridge between the TOML config and JCraft's options, run once a second by the server tick. */
class SCRJCraftMenuTest {
	@Test
	void eachCommonOptionIsAJCraftOptionKeptInStepWithTheTomlBothWays() throws Exception {
		// Each non-client option must be registered under its key with dots turned to underscores,
		// so a key such as boss.health becomes boss_health; client options must have no JCraft
		// option.
		for (SCRConfig.Option option : SCRConfig.OPTIONS) assertEquals(!option.client(), ConfigOption.getOption(SCRMod.id(option.key().replace('.', '_'))) != null, option.key());
		class_3222 a = TestGame.join("MenuA"), b = TestGame.join("MenuB");
		IntOption health = (IntOption) ConfigOption.getOption(SCRMod.id("boss_health"));
		FloatOption chance = (FloatOption) ConfigOption.getOption(SCRMod.id("rome_stand_chance"));
		int before = SCRConfig.get(SCRConfig.BOSS_HEALTH);
		double chanceBefore = SCRConfig.get(SCRConfig.ROME_STAND_CHANCE);
		assertEquals(before, health.getValue());
		try {
			SCRConfig.BOSS_HEALTH.set(before + 1);
			TestGame.tick(20);
			assertEquals(before + 1, health.getValue());
			for (class_3222 player : new class_3222[] {a, b}) {
				assertTrue(player.field_13987.sent().stream().anyMatch(p -> p instanceof PayloadPacket c && c.id().equals(ConfigUpdatePacket.ID)), player.method_5477().getString());
			}

			health.setValue(before + 2);
			// 0.3333333 comes back as 0.333 both in SCRConfig and in the file, so the value is cut
			// to three decimals on its way through.
			chance.setValue(0.3333333F);
			TestGame.tick(20);
			assertEquals(before + 2, SCRConfig.get(SCRConfig.BOSS_HEALTH));
			assertEquals(0.333, SCRConfig.get(SCRConfig.ROME_STAND_CHANCE));
			String toml = Files.readString(Platform.getConfigFolder().resolve("jcraft_scr-common.toml"));
			assertTrue(toml.contains("\thealth = " + (before + 2) + "\n") && toml.contains("\tstand_chance = 0.333\n"), toml);
		} finally {
			health.setValue(before);
			chance.setValue((float) chanceBefore);
			TestGame.tick(20);
		}
	}
}
