/*
 * Checks that messages sent from the client side reach the right computer on the server. An
 * upgrade request takes its price from the player's inventory, raises the held computer's level by
 * one, tells the player and sends a rescanned panel, and it is refused with a message when
 * materials are missing. A route goes to a laptop the player opened while within eight blocks of
 * it, and otherwise to the computer in hand.
 */
package net.evrarex.scr.item;

import static net.evrarex.scr.item.PassioneComputerTest.computer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.registry.JItemRegistry;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** Job 19 (and the C2S side of job 61): upgrades and routes sent by the client reach the opened laptop or the held computer. */
class ComputerUpgradesTest {
	/** A player the game's client plays as, so that what the client sends comes from him. */
	static class_3222 client(String name, double x, double z) {
		// The player is joined as the one the test client controls, so packets sent through SCRNet
		// are received on his behalf.
		class_3222 p = TestGame.joinClient(name);
		p.method_5814(x, 64, z);
		return p;
	}

	@Test
	void anUpgradeIsPaidForAndRaisesTheLevelOnce() {
		class_3222 p = client("Upgrades19", 6410.5, 6410.5);
		p.method_6122(class_1268.field_5808, computer(0));
		// Five stellar iron ingots go into slot 4 as payment.
		p.method_31548().method_5447(4, new class_1799(JItemRegistry.STELLAR_IRON_INGOT.get(), 5));
		SCRNet.sendComputerUpgrade();
		assertEquals(1, ComputerUpgrades.level(p.method_6047()));
		// 5 ingots minus the 4 the first upgrade costs leaves 1.
		assertEquals(1, p.method_31548().method_18861(JItemRegistry.STELLAR_IRON_INGOT.get()));
		assertTrue(Messages.told(p, "message.jcraft_scr.computer.upgraded"));
		// The upgrade is followed by a rescan, whose panel already reports level 1.
		assertEquals(1, PassioneComputerTest.screens(p).get(0).data().level(), "rescanned at the new level");
		SCRNet.sendComputerUpgrade();
		// The second attempt is refused for lack of two stand arrowheads, so the level stays at 1.
		assertEquals(1, ComputerUpgrades.level(p.method_6047()), "two stand arrowheads are missing");
		assertTrue(Messages.told(p, "message.jcraft_scr.computer.missing"));
	}

	@Test
	void aRouteGoesToTheLaptopOpenedWithinEightBlocksElseToTheHeldComputer() {
		class_3222 p = client("Routes19", 6610.5, 6610.5);
		p.method_6122(class_1268.field_5808, computer(0));
		// Sneak-use places the held computer as a laptop on top of the stone, and a fresh computer
		// is then put in hand.
		class_2338 laptop = PassioneComputerTest.place(p, new class_2338(6612, 63, 6610));
		p.method_6122(class_1268.field_5808, computer(0));
		// A plain use on the laptop opens it, making it the target of the next route.
		p.useItemOn(class_1268.field_5808, new class_3965(class_243.atCenterOf(laptop), class_2350.field_11036, laptop, false));
		ComputerData.Entry monastery = new ComputerData.Entry("jcraft:monastery", 100, -200);
		SCRNet.sendComputerRoute(monastery);
		PassioneLaptopBlockEntity placed = (PassioneLaptopBlockEntity) p.method_37908().method_8321(laptop);
		// The route reaches the opened laptop's stored stack, while the held computer has no
		// route.
		assertEquals(monastery, PassioneComputerItem.route(placed.stack(), p.method_37908()));
		assertNull(PassioneComputerItem.route(p.method_6047(), p.method_37908()));
		// The player moves about 20 blocks from the laptop, beyond the eight-block reach, so the
		// next route goes to the held computer and the laptop keeps its route.
		p.method_5814(6630.5, 64, 6610.5);
		SCRNet.sendComputerRoute(PassioneComputerItem.ROUTE_OFF);
		assertEquals(PassioneComputerItem.ROUTE_OFF, PassioneComputerItem.route(p.method_6047(), p.method_37908()));
		assertEquals(monastery, PassioneComputerItem.route(placed.stack(), p.method_37908()));
	}
}
