package net.evrarex.scr.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_8567;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 21: the loot-modifier files add the computer, at their chance, to the tables they list (the game's tables here are empty; igloo_chest is a test input no file lists). */
public class LootInjectionTest {
	static int computers(String table, int rolls) {
		class_52 loot = TestGame.server().lootData().getLootTable(new class_2960(table));
		class_8567 params = new class_8567.class_8568(TestGame.server().method_30002()).build();
		int found = 0;
		for (int i = 0; i < rolls; i++) found += (int) loot.getRandomItems(params).stream().filter(s -> s.method_31574(SCRItems.PASSIONE_COMPUTER.get())).count();
		return found;
	}

	@Test
	void listedTablesGetTheComputerAtTheirChanceOthersNever() { assertInjected(); }

	/** The cartographer's table gets the computer at 0.25, the igloo's never (also run on Forge, through its global loot modifier). */
	public static void assertInjected() {
		int found = computers("minecraft:chests/village/village_cartographer", 400);
		assertTrue(found > 60 && found < 140, found + " of 400 at 0.25");
		assertEquals(0, computers("minecraft:chests/igloo_chest", 50));
	}

	@Test
	void aMalformedFileStopsTheFabricStart(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("data/jcraft_scr/loot_modifiers/passione_computer.json");
		Files.createDirectories(file.getParent());
		Files.writeString(file, "[]");
		Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", dir + File.pathSeparator + System.getProperty("java.class.path"),
				"net.fabricmc.loader.launch.FabricLauncher").directory(dir.toFile()).redirectErrorStream(true).start();
		String log = new String(start.getInputStream().readAllBytes());
		assertNotEquals(0, start.waitFor(), log);
		assertTrue(log.contains("IllegalStateException") && log.contains("loot_modifiers/passione_computer.json"), log);
	}
}
