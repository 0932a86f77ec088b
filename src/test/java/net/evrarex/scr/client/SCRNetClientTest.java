/*
 * Checks that disguise and computer messages sent by the server are applied on the client with no
 * tick in between. A disguise reaches only players near enough, and a disguise of null clears the
 * look. Computer data either opens PassioneComputerScreen or, when sent as a refresh, only updates
 * a screen that is already open.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.evrarex.scr.client.computer.PassioneComputerScreen;
import net.evrarex.scr.item.ComputerData;
import net.evrarex.scr.item.ComputerUpgrades;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** Job 60: the server's S2C messages reach SCRNetClient on the game's client (bodies: SwappedBodyLookTest; fog: RequiemFogTest; rome_zone: SCRMusicTest). */
class SCRNetClientTest {
	/**
	 * Computer data in which only the level varies; every other field is zero, empty, false or
	 * null.
	 */
	static ComputerData data(int level) { return new ComputerData(0, 0, 0f, level, null, List.of(), false, null); }

	/**
	 * Returns the string method_11022 gives for the first class_339 widget's message contents,
	 * which the assertions compare with translation keys; returns null when the screen has no such
	 * widget.
	 */
	static String button(class_437 screen) {
		return screen.method_25396().stream().filter(w -> w instanceof class_339).map(w -> ((class_2588) ((class_339) w).method_25369().method_10851()).method_11022()).findFirst().orElse(null);
	}

	@Test
	void disguisesAndTheComputerScreenFollowTheServer() {
		class_3222 p = TestGame.joinClient("Net60"), far = TestGame.join("Net60Far");
		p.method_5814(-64000.5, 64, 0.5);
		// 170 blocks from p along z, which is past the 160-block reach the assertion below names.
		far.method_5814(-64000.5, 64, 170.5);
		class_310 mc = class_310.method_1551();
		// No screen is open before the refresh check, so a null screen at that point means the
		// refresh opened nothing.
		mc.method_1507(null);

		SCRNet.sendDisguise(p.method_51469(), p, SCREntityTypes.COCO_JUMBO.get());
		SCRNet.sendDisguise(far.method_51469(), far, SCREntityTypes.COCO_JUMBO.get());
		assertEquals(SCREntityTypes.COCO_JUMBO.get(), SCRDisguises.lookOf(p.method_5628()));
		assertNull(SCRDisguises.lookOf(far.method_5628()), "only players within 160 blocks get it");
		SCRNet.sendDisguise(p.method_51469(), p, null);
		assertNull(SCRDisguises.lookOf(p.method_5628()));

		SCRNet.sendComputer(p, data(0), true);
		assertNull(mc.field_1755, "a refresh never opens the screen");
		SCRNet.sendComputer(p, data(0), false);
		class_437 screen = assertInstanceOf(PassioneComputerScreen.class, mc.field_1755);
		assertEquals("computer.jcraft_scr.upgrade", button(screen));
		// The refresh flag is true and the level is at maximum: the screen object must stay the
		// same while its button switches to the max-level key.
		SCRNet.sendComputer(p, data(ComputerUpgrades.MAX_LEVEL), true);
		assertSame(screen, mc.field_1755);
		assertEquals("computer.jcraft_scr.max_level", button(screen), "the open screen takes the new data");
		mc.method_1507(null);
		TestGame.server().leavePlayer(far);
	}
}
