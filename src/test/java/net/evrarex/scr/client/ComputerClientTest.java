/*
 * Covers the client side of the Passione computer. One test places a computer near a player far
 * from spawn, leaves the world, and reads the saved region PNG to check the computer's column;
 * with recording off, no file is written for a second spot. The other test stores a route on the
 * item and uses the item to open the screen. It clicks past the boot and checks frame pixels for
 * the route dashes, Rome's icon and the upgrade button, then drives route toggling, the upgrade
 * and zoom through mouse calls.
 */
package net.evrarex.scr.client;

import static net.evrarex.scr.test.Frames.BLANK;
import static net.evrarex.scr.test.Frames.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.arna.jcraft.api.registry.JItemRegistry;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.client.computer.PassioneComputerScreen;
import net.evrarex.scr.item.ComputerData;
import net.evrarex.scr.item.ComputerUpgrades;
import net.evrarex.scr.item.PassioneComputerItem;
import net.evrarex.scr.registry.SCRBlocks;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1011;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3620;
import net.minecraft.class_4543;

import org.junit.jupiter.api.Test;

/** Jobs 69 and 70: the Passione computer screen the server's packet opens, and the terrain the client records for its map. */
class ComputerClientTest {
	/**
	 * Joins a client player at the centre of column (x, z), at y 64, with yaw and pitch 0.
	 */
	static class_3222 at(String name, int x, int z) {
		class_3222 p = TestGame.joinClient(name);
		p.method_5808(x + 0.5, 64, z + 0.5, 0f, 0f);
		return p;
	}

	/**
	 * Region images are kept under the working directory, in a folder named from the hex of the
	 * hashed world seed, then a folder per dimension. name is the file, such as "39_39.png".
	 */
	static Path region(String name) {
		String folder = "world_" + Long.toHexString(class_4543.hashSeed(TestGame.server().seed()));
		return Path.of(System.getProperty("user.dir"), "jcraft_scr", "map", folder, "minecraft_overworld", name);
	}

	@Test
	void loadedChunksArePaintedFromTheirHeightmapsAndSavedWhenTheWorldIsLeft() throws Exception {
		// Deleting old files first keeps an earlier run's output from satisfying the checks.
		Files.deleteIfExists(region("39_39.png"));
		Files.deleteIfExists(region("43_43.png"));
		class_3222 p = at("Records70", 10000, 10000);
		class_2338 laptop = new class_2338(10001, 63, 10001);
		p.method_51469().method_8652(laptop, SCRBlocks.PASSIONE_COMPUTER.get().method_9564(), 3);
		// The 40 ticks let the chunks load and be recorded. The file is read only after the player
		// leaves, which is when the assertion expects it saved.
		TestGame.tick(40);
		TestGame.server().leavePlayer(p);
		try (InputStream in = Files.newInputStream(region("39_39.png"))) {
			class_3620 color = SCRBlocks.PASSIONE_COMPUTER.get().method_9564().method_26205(p.method_51469(), laptop);
			// Regions are 256 blocks wide. Block 10001 falls in region 39 (39 * 256 = 9984), at
			// pixel 10001 - 9984 = 17 on both axes.
			assertEquals(color.method_15820(class_3620.class_6594.field_34761), class_1011.method_4309(in).method_4315(10001 - 39 * 256, 10001 - 39 * 256), "the laptop's colour, lit as higher than its north");
		}
		// The setting is restored in finally so later tests record again. Block 11100 falls in
		// region 43 (43 * 256 = 11008).
		SCRConfig.LAPTOP_RECORD_TERRAIN.set(false);
		try {
			p = at("Records70b", 11100, 11100);
			TestGame.tick(40);
			TestGame.server().leavePlayer(p);
			assertFalse(Files.exists(region("43_43.png")), "not recorded while off");
		} finally {
			SCRConfig.LAPTOP_RECORD_TERRAIN.set(true);
		}
	}

	@Test
	void theServersPacketOpensItBootsToTheMapWithRomeRouteAndTerrainAndItsClicksReachTheServer() {
		class_3222 p = at("Screen69", 12000, 12000);
		class_310 mc = class_310.method_1551();
		// Rome's box centres near x 12100, z 12000, 100 blocks east of the player. This matches
		// the entry the first click on Rome's icon sets below.
		RomeZones.remember(p.method_51469(), new class_3341(12092, 60, 11992, 12107, 80, 12007));
		class_1799 computer = new class_1799(SCRItems.PASSIONE_COMPUTER.get());
		PassioneComputerItem.setRoute(computer, p.method_51469(), new ComputerData.Entry("jcraft:arrow_ruin", 11900, 12000));
		p.method_6122(class_1268.field_5808, computer);
		// These four ingots are what the upgrade button checks: affordable before the upgrade,
		// unaffordable for the tier after it.
		p.method_31548().method_5447(4, new class_1799(JItemRegistry.STELLAR_IRON_INGOT.get(), 4));
		TestGame.tick(200);
		p.useItem(class_1268.field_5808);
		PassioneComputerScreen screen = assertInstanceOf(PassioneComputerScreen.class, mc.field_1755);
		assertNotEquals(0xFFE8C25A, paint(0, 0).getRGB(134, 117), "booting");
		// The first click ends the boot. The map shows on the frame painted after the next tick.
		screen.method_25402(0, 0, 0);
		TestGame.tick(1);
		var map = paint(0, 0);
		assertEquals(0xFFE8C25A, map.getRGB(134, 117), "dashes west toward the route, 0.19 px a block from the player at (144, 116)");
		assertEquals(BLANK, map.getRGB(156, 109), "Rome's icon 100 blocks east");
		assertEquals(0xFF6CFF9A, map.getRGB(270, 196), "upgrade affordable");

		// A right click on Rome's icon sets the route to Rome. The same click again turns the
		// route off instead of bringing back the ruin entry.
		screen.method_25402(163, 116, 1);
		assertEquals(new ComputerData.Entry("rome", 12100, 12000), PassioneComputerItem.route(p.method_6047(), p.method_51469()));
		screen.method_25402(163, 116, 1);
		assertEquals(PassioneComputerItem.ROUTE_OFF, PassioneComputerItem.route(p.method_6047(), p.method_51469()));

		// A left click on the upgrade button raises the level without a tick in between. The
		// button's new colour needs one tick before it is painted.
		screen.method_25402(300, 200, 0);
		assertEquals(1, ComputerUpgrades.level(p.method_6047()));
		TestGame.tick(1);
		assertEquals(0xFF2E9E5B, paint(0, 0).getRGB(270, 196), "next tier unaffordable");
		// Two scroll steps zoom out to the 256-block view that the next pixel check relies on.
		screen.method_25401(0, 0, 1);
		screen.method_25401(0, 0, 1);
		assertEquals(0xFF101010, paint(0, 0).getRGB(156, 129), "zoomed to 256 blocks: recorded empty columns 40 blocks south-east, not the unexplored 0xFF050806");
		// The screen is closed before the player leaves.
		mc.method_1507(null);
		TestGame.server().leavePlayer(p);
	}
}
