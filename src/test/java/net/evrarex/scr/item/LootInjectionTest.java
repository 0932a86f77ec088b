package net.evrarex.scr.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.evrarex.scr.fabric.SCRFabricEvents;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_8567;

import org.junit.jupiter.api.Test;

/** Job 21: the loot-modifier files add the computer, at their chance, to the tables they list (vanilla tables here are empty test inputs). */
class LootInjectionTest {
	static int computers(String table, int rolls) {
		class_52 loot = TestGame.server().lootData().getLootTable(new class_2960(table));
		class_8567 params = new class_8567.class_8568(TestGame.server().method_30002()).build();
		int found = 0;
		for (int i = 0; i < rolls; i++) found += (int) loot.getRandomItems(params).stream().filter(s -> s.method_31574(SCRItems.PASSIONE_COMPUTER.get())).count();
		return found;
	}

	@Test
	void listedTablesGetTheComputerAtTheirChanceOthersNever() {
		int found = computers("minecraft:chests/village/village_cartographer", 400);
		assertTrue(found > 60 && found < 140, found + " of 400 at 0.25");
		assertEquals(0, computers("minecraft:chests/igloo_chest", 50));
	}

	@Test
	void aMissingFileStopsTheStart() throws Exception {
		Method register = SCRFabricEvents.class.getDeclaredMethod("registerLoot", String.class);
		register.setAccessible(true);
		InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> register.invoke(null, "missing"));
		assertEquals(IllegalStateException.class, e.getCause().getClass());
	}
}
