/*
 * Runs with the game's own client connected to the test server and finds the server-side player by
 * the client player's UUID. It gives that player Requiem and sends SUMMON and LIGHT input packets
 * the way the client does. It then checks that the client world's copy of the stand has the same
 * user, arrow flag, state and position. The finally block restores the stand type, arrow flag and
 * position.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Jobs 22-23 seen from the game's client: its player's key press reaches the server, and the client holds a working copy of the stand. */
class ClientStandTest {
	@Test
	void theClientsKeyPressStartsTheMoveAndTheClientCopyFollows() {
		TestGame.join("Stand Client Owner");
		class_310 client = class_310.method_1551();
		class_3222 player = TestGame.server().method_3760().method_14602(client.field_1724.method_5667());
		class_243 was = player.method_19538();
		CommonStandComponent component = JComponentPlatformUtils.getStandComponent(player);
		// Moves the player far off to X -3000.5 and clears effects and sneaking, so that leftovers
		// from earlier tests do not affect the summon or the move.
		player.method_5808(-3000.5, 64, 0.5, 0f, 0f);
		player.clearEffects();
		player.setSneaking(false);
		// Any stand still out from earlier is desummoned before the type is changed.
		if (component.getStand() != null) component.getStand().desummon(false);
		component.setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		PlayerInputPacket.send(MoveInputType.SUMMON, true);
		// The stand is read right after the SUMMON packet with no tick in between, and finally
		// uses it, so the summon must already have taken effect here.
		SilverChariotRequiemEntity stand = (SilverChariotRequiemEntity) component.getStand();
		SilverChariotRequiemEntity.setUserHasArrow(player, false);
		try {
			TestGame.tick(2);
			// The client copy is looked up in the client world by the server stand's entity id,
			// after two ticks for it to arrive.
			SilverChariotRequiemEntity copy = assertInstanceOf(SilverChariotRequiemEntity.class, client.field_1687.method_8469(stand.method_5628()));
			assertSame(client.field_1724, copy.getUser());
			assertFalse(copy.hasArrow());
			// Pressing and releasing LIGHT puts the server stand in SHADOW_STRIKE at once. The
			// client copy must match that state, and the stand's position, after one more tick.
			PlayerInputPacket.send(MoveInputType.LIGHT, true);
			PlayerInputPacket.send(MoveInputType.LIGHT, false);
			assertEquals(SilverChariotRequiemEntity.State.SHADOW_STRIKE, stand.getState());
			TestGame.tick(1);
			assertEquals(SilverChariotRequiemEntity.State.SHADOW_STRIKE, copy.getState());
			assertEquals(stand.method_19538(), copy.method_19538());
		} finally {
			// Undoes the test's changes: desummons the stand, sets the type back to none, sets the
			// arrow flag back to true and restores the saved position.
			stand.desummon(false);
			component.setTypeAndSkin(JStandTypeRegistry.NONE.get(), 0, false);
			SilverChariotRequiemEntity.setUserHasArrow(player, true);
			player.method_5814(was.field_1352, was.field_1351, was.field_1350);
		}
	}
}
