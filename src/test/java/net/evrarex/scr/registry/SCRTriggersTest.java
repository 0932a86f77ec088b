package net.evrarex.scr.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 77: each event id grants the criterion of its advancement (data/jcraft_scr/advancements), to a player or a Stand's user. */
class SCRTriggersTest {
	static Set<String> granted(class_3222 p) { return SCRTriggers.EVENT.granted(p.method_5667()); }

	@Test
	void eachIdGrantsItsAdvancementToThePlayerOrToAStandsUser() {
		class_3222 p = TestGame.join("Triggers77");
		List<String> ids = List.of(SCRTriggers.REQUIEM, SCRTriggers.LIGHT_BROKEN, SCRTriggers.ARROW_THIEF, SCRTriggers.SHELTER,
				SCRTriggers.TIME_ERASED, SCRTriggers.BOSS_DEFEATED);
		for (String id : ids) SCRTriggers.fire(p, id);
		assertEquals(ids.stream().map(id -> "jcraft_scr:" + id + "/" + id).toList(), List.copyOf(granted(p)));
		JComponentPlatformUtils.getStandComponent(p).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		SCRTriggers.fire(JCraft.summon(p.method_37908(), p), SCRTriggers.SOUL_SWAP);
		assertTrue(granted(p).contains("jcraft_scr:soul_swap/soul_swap"));
	}

	@Test
	void fireIfPlayersGrantsAllOrNone() {
		class_3222 a = TestGame.join("Pair77a"), b = TestGame.join("Pair77b");
		class_1297 mob = class_1299.field_6051.method_5883(a.method_37908());
		SCRTriggers.fireIfPlayers(SCRTriggers.SOUL_SWAP, a, mob);
		assertTrue(granted(a).isEmpty());
		SCRTriggers.fireIfPlayers(SCRTriggers.SOUL_SWAP, a, b);
		assertEquals(Set.of("jcraft_scr:soul_swap/soul_swap"), granted(a));
		assertEquals(granted(a), granted(b));
	}
}
