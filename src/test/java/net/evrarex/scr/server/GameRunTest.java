package net.evrarex.scr.server;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2658;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** The stand-in game's run: start, a player joins, 100 ticks with the mod's tick hooks, then a stop with its stop hooks. */
class GameRunTest {
	@Test
	void theServerRunsTheModsTickHooksAndStopsCleanly() {
		MinecraftServer server = TestGame.server();
		class_3222 player = TestGame.join("Runner");
		class_3218 level = player.method_51469();
		class_2338 at = player.method_24515();
		RomeZones.remember(level, new class_3341(at.method_10263() - 40, at.method_10264() - 10, at.method_10260() - 40, at.method_10263() + 40, at.method_10264() + 30, at.method_10260() + 40));
		class_1588 zombie = class_1299.field_6051.method_5883(level);
		zombie.method_5814(at.method_10263() + 3, at.method_10264(), at.method_10260());
		level.method_8649(zombie);
		SCRPlatform.data(player).method_10566("jcraft_scr_shelter", new class_2487());
		if (server.method_3845().method_1153("jcraft_scr_rebellion") == null) server.method_3845().method_1171("jcraft_scr_rebellion");

		TestGame.tick(100);
		assertTrue(player.field_13987.sent().stream().anyMatch(p -> p instanceof class_2658 c && c.id().equals(SCRNet.ROME_ZONE)));
		assertTrue(SCRPlatform.data(zombie).method_10550("jcraft_scr_rome_ticks") > 0);
		assertFalse(SCRPlatform.data(player).method_10545("jcraft_scr_shelter"));
		assertTrue(SCRPlatform.data(player).method_10545("jcraft_scr_shelter_cd"));

		TestGame.stop();
		assertNull(server.method_3845().method_1153("jcraft_scr_rebellion"));
		assertTrue(RomeZones.known(level).isEmpty());
	}
}
