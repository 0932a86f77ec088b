/*
 * Presses JC's special 2 key (X) on the client with a computer in the main hand. This must flip
 * the minimap setting, write it to the client config file at once, and play a button click whose
 * pitch depends on the old state. A release or a different key changes nothing. With a Requiem
 * stand summoned, the special 2 move sent to the server leaves the stand idle while the computer
 * is held, and starts Stand Rebellion once the hand is empty.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.platform.Platform;

import java.nio.file.Files;
import java.util.List;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1113;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 66: JC's special 2 key with the computer in hand toggles the minimap, saved at once, with a click; on the server that key starts no move then. */
class MinimapKeyTest {
	/**
	 * Sends GLFW action 1 for a press or 0 for a release of X to the client's key handler.
	 */
	static void special2(boolean press) {
		class_310.method_1551().keyPress(GLFW.GLFW_KEY_X, 0, press ? 1 : 0, 0);
	}

	/**
	 * Sends a full press and release of the special 2 input straight to the server, without going
	 * through the client key.
	 */
	static void move() {
		PlayerInputPacket.send(MoveInputType.SPECIAL2, true);
		PlayerInputPacket.send(MoveInputType.SPECIAL2, false);
	}

	@Test
	void special2WithTheComputerTogglesTheMinimapInsteadOfTheMove() throws Exception {
		class_3222 p = TestGame.joinClient("Key66");
		p.method_5808(-63000.5, 64, 0.5, 0f, 0f);
		p.method_6122(class_1268.field_5808, new class_1799(SCRItems.PASSIONE_COMPUTER.get()));
		TestGame.tick(1);
		// No screen is open, so the key presses below reach the in-game key handling.
		class_310.method_1551().method_1507(null);
		// The starting state is read rather than assumed, so each check works whichever way the
		// config was left.
		boolean shown = SCRConfig.get(SCRConfig.MINIMAP);
		special2(true);
		assertEquals(!shown, SCRConfig.get(SCRConfig.MINIMAP));
		assertTrue(Files.readString(Platform.getConfigFolder().resolve("jcraft_scr-client.toml")).contains("minimap = " + !shown), "saved at once");
		List<class_1113> played = class_310.method_1551().method_1483().played();
		class_1113 click = played.get(played.size() - 1);
		assertEquals("minecraft:ui.button.click", click.getLocation().toString());
		// The pitch is 0.8 when the map was shown before the press and 1.2 when it was hidden.
		assertEquals(shown ? 0.8f : 1.2f, click.getPitch(), "the pitch tells shown from hidden");
		special2(false);
		class_310.method_1551().keyPress(GLFW.GLFW_KEY_Z, 0, 1, 0);
		assertEquals(!shown, SCRConfig.get(SCRConfig.MINIMAP), "a release or another key does nothing");
		special2(true);
		assertEquals(shown, SCRConfig.get(SCRConfig.MINIMAP));

		CommonStandComponent stand = JComponentPlatformUtils.getStandComponent(p);
		stand.setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		PlayerInputPacket.send(MoveInputType.SUMMON, true);
		SilverChariotRequiemEntity requiem = (SilverChariotRequiemEntity) stand.getStand();
		try {
			move();
			assertEquals(SilverChariotRequiemEntity.State.IDLE, requiem.getState(), "no Stand Rebellion with the computer in hand");
			// Emptying the hand and waiting a tick means neither side sees a computer any more.
			p.method_6122(class_1268.field_5808, class_1799.field_8037);
			TestGame.tick(1);
			// The key is now the move's, so the setting must stay as the second toggle left it.
			special2(true);
			assertEquals(shown, SCRConfig.get(SCRConfig.MINIMAP), "without the computer the key is the move's");
			move();
			assertEquals(SilverChariotRequiemEntity.State.STAND_REBELLION, requiem.getState());
		} finally {
			// Cleanup desummons the stand, resets the stand type and removes the player even when
			// an assertion fails.
			requiem.desummon(false);
			stand.setTypeAndSkin(JStandTypeRegistry.NONE.get(), 0, false);
			TestGame.server().leavePlayer(p);
		}
	}
}
