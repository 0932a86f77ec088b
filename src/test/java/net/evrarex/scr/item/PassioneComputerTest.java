/*
 * Checks the Passione computer as an item and as a placed laptop. Using it in hand opens the panel
 * and starts a cooldown; sneak-using it on a block places a laptop facing the placer that stores
 * the stack; using it in the Nether sends no panel. A placed laptop opens for any player with its
 * stored level and route, gives a stack carrying that level and drops its stack when broken.
 * screens decodes the computer packets the player was sent, and computer and place build stacks
 * and laptops for this and the other computer tests.
 */
package net.evrarex.scr.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCRBlocks;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.PayloadPacket;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** Jobs 16 and 17: the Passione computer in hand opens the panel or places the laptop; the laptop opens, keeps its stack and drops it. */
class PassioneComputerTest {
	/**
	 * refreshOnly is the leading boolean of each computer packet, and data the ComputerData that
	 * follows it.
	 */
	record Screen(boolean refreshOnly, ComputerData data) {}

	/** The {@code computer} packets the player's client was sent, in order. */
	static List<Screen> screens(class_3222 p) {
		List<Screen> out = new ArrayList<>();
		// Scans every packet sent on the player's connection, keeping only payloads with the
		// COMPUTER id, each read as a boolean then a ComputerData.
		for (Object packet : p.field_13987.sent())
			if (packet instanceof PayloadPacket payload && payload.id().equals(SCRNet.COMPUTER)) {
				class_2540 buf = new class_2540(payload.data().unwrap().copy());
				out.add(new Screen(buf.readBoolean(), ComputerData.read(buf)));
			}
		return out;
	}

	static class_1799 computer(int level) {
		class_1799 stack = new class_1799(SCRItems.PASSIONE_COMPUTER.get());
		// Level 0 leaves the stack without a level tag, like a new computer.
		if (level > 0) stack.method_7948().method_10569(ComputerUpgrades.LEVEL_TAG, level);
		return stack;
	}

	static class_3222 at(String name, double x, double z) { return BossArrowItemTest.at(name, x, z, 0f); }

	/** Sneak-uses a computer on the top of a stone block and returns where the laptop went. */
	static class_2338 place(class_3222 p, class_2338 ground) {
		// A stone block is put at ground first, so the clicked top face exists.
		p.method_37908().method_8652(ground, class_2246.field_10340.method_9564(), 3);
		// Sneaking is on only for this use and turned off after it, so the same player's later
		// uses are plain.
		p.setSneaking(true);
		p.useItemOn(class_1268.field_5808, new class_3965(class_243.atCenterOf(ground), class_2350.field_11036, ground, false));
		p.setSneaking(false);
		// The laptop stands on top of the clicked block, one above ground.
		return ground.method_10084();
	}

	@Test
	void useOpensThePanelSneakUsePlacesTheLaptopInTheNetherNothing() {
		class_3222 p = at("Opens16", 6010.5, 6010.5);
		p.method_6122(class_1268.field_5808, computer(0));
		p.useItem(class_1268.field_5808);
		assertEquals(1, screens(p).size());
		assertFalse(screens(p).get(0).refreshOnly());
		assertTrue(p.method_7357().isOnCooldown(SCRItems.PASSIONE_COMPUTER.get()), "cooling down");

		p.method_6122(class_1268.field_5808, computer(2));
		// This stack is level 2, so the level read from the block entity shows the placed stack
		// itself was stored.
		class_2338 at = place(p, new class_2338(6012, 63, 6010));
		class_3218 level = p.method_51469();
		assertEquals(PassioneLaptopBlock.class, level.method_8320(at).method_26204().getClass());
		assertEquals(SCRBlocks.PASSIONE_COMPUTER.get().method_9564().method_11657(PassioneLaptopBlock.FACING, class_2350.field_11043), level.method_8320(at), "faces the placer");
		assertEquals(2, ComputerUpgrades.level(((PassioneLaptopBlockEntity) level.method_8321(at)).stack()));
		assertTrue(p.method_6047().method_7960());
		// Placing does not open the panel, so there is still only the first screen.
		assertEquals(1, screens(p).size(), "placing opens nothing");

		// In the Nether a use sends no panel, so the count stays at one.
		class_3218 nether = TestGame.server().createLevel(class_1937.field_25180);
		p.method_14251(nether, 10, 64, 10, 0, 0);
		p.method_6122(class_1268.field_5808, computer(0));
		p.useItem(class_1268.field_5808);
		assertEquals(1, screens(p).size());
		// The player is taken back to the overworld after the Nether check.
		p.method_14251(level, 6010.5, 64, 6010.5, 0, 0);
	}

	@Test
	void theLaptopOpensForAnyoneAndDropsWithItsStack() {
		class_3222 owner = at("Places17", 6210.5, 6210.5), visitor = at("Visits17", 6212.5, 6208.5);
		class_1799 held = computer(1);
		// The route is set before placing, so it must go along with the stack into the laptop.
		PassioneComputerItem.setRoute(held, owner.method_37908(), new ComputerData.Entry("jcraft:arrow_ruin", 40, -40));
		owner.method_6122(class_1268.field_5808, held);
		class_2338 at = place(owner, new class_2338(6212, 63, 6210));
		class_3218 level = owner.method_51469();

		// The visitor did not place the laptop, yet opening it shows the stored level and route.
		visitor.useItemOn(class_1268.field_5808, new class_3965(class_243.atCenterOf(at), class_2350.field_11036, at, false));
		ComputerData shown = screens(visitor).get(0).data();
		assertEquals(1, shown.level());
		assertEquals(new ComputerData.Entry("jcraft:arrow_ruin", 40, -40), shown.route());
		// The stack the block gives for this position carries the stored level of 1.
		class_1799 picked = level.method_8320(at).method_26204().method_9574(level, at, level.method_8320(at));
		assertEquals(1, ComputerUpgrades.level(picked));

		assertTrue(visitor.breakBlock(at));
		assertTrue(level.method_8320(at).method_26215());
		// Takes the first item entity within 5 blocks of the visitor; the laptop's drop has to be
		// the only item there.
		class_1799 dropped = level.method_8390(class_1542.class, visitor.method_5829().method_1014(5), i -> true).get(0).method_6983();
		assertEquals(1, ComputerUpgrades.level(dropped));
		assertEquals(new ComputerData.Entry("jcraft:arrow_ruin", 40, -40), PassioneComputerItem.route(dropped, level));
	}
}
