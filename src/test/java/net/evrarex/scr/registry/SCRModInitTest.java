/*
 * Checks what the mod's init leaves in the game. For each listed root registry it counts the ids
 * in the mod's namespace and compares with the expected counts. It then requires default
 * attributes for every mod entity type whose instance is living, a trigger already registered, and
 * a raised maximum value on the health attribute.
 */
package net.evrarex.scr.registry;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1329;
import net.minecraft.class_174;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.AttributeDefaults;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** Job 1: what SCRMod.init, run by the Fabric entrypoint, leaves in the game (its C2S receivers answer in item/ComputerUpgradesTest and boss/LightOrbTest). */
class SCRModInitTest {
	@Test
	void initRegistersEveryEntryWithAttributesTheTriggerAndTheHealthCap() {
		// Expected number of entries under the mod's namespace in each registry, keyed by the
		// registry's id.
		Map<String, Long> expected = Map.ofEntries(Map.entry("minecraft:entity_type", 11L), Map.entry("jcraft:stand_type", 1L),
				Map.entry("jcraft:move_type", 8L), Map.entry("jcraft:move_action_type", 1L), Map.entry("minecraft:particle_type", 2L),
				Map.entry("minecraft:sound_event", 8L), Map.entry("minecraft:mob_effect", 3L), Map.entry("minecraft:block", 1L),
				Map.entry("minecraft:block_entity_type", 1L), Map.entry("minecraft:item", 3L),
				Map.entry("minecraft:worldgen/structure_type", 1L), Map.entry("minecraft:worldgen/structure_piece", 1L));
		Map<String, Long> found = new HashMap<>();
		// Only registries named in expected are counted, so mod entries in any other registry go
		// unchecked.
		for (class_2378<?> registry : class_7923.ROOT) {
			String key = registry.key().method_29177().toString();
			if (expected.containsKey(key)) found.put(key, registry.method_10235().stream().filter(id -> id.method_12836().equals(SCRMod.MOD_ID)).count());
		}
		assertEquals(expected, found);
		class_3218 level = TestGame.server().method_30002();
		for (class_1299<?> type : class_7923.field_41177) {
			// An instance is created only to tell whether the type is living; only those types
			// need default attributes.
			if (class_1299.method_5890(type).method_12836().equals(SCRMod.MOD_ID) && type.method_5883(level) instanceof class_1309) {
				assertDoesNotThrow(() -> AttributeDefaults.forType((class_1299<? extends class_1309>) type), type.toString());
			}
		}
		// Registering a new EventTrigger must throw IllegalArgumentException, which shows init
		// already registered the trigger under that id.
		assertThrows(IllegalArgumentException.class, () -> class_174.method_767(new SCRTriggers.EventTrigger()));
		// The health cap the test name refers to: the attribute's maximum must be 100000.
		assertEquals(100000d, ((class_1329) class_5134.field_23716).method_35062());
	}
}
