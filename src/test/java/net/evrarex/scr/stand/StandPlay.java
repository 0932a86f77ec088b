package net.evrarex.scr.stand;

import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/** A stand user alone in its own corner of the overworld, its key presses, and mobs placed around it. */
final class StandPlay {
	private static int arenas;

	private StandPlay() {}

	/** A player at a fresh spot facing +Z, given the stand type (none if null) and summoning it with its key. */
	static class_3222 user(String name, StandType type) {
		class_3222 player = TestGame.join("Stand " + name);
		player.method_5808(3000 * ++arenas + 0.5, 64, 0.5, 0f, 0f);
		player.method_5847(0f);
		if (type != null) {
			JComponentPlatformUtils.getStandComponent(player).setTypeAndSkin(type, 0, false);
			press(player, MoveInputType.SUMMON);
		}
		TestGame.tick(1);
		return player;
	}

	static class_3222 requiem(String name) { return user(name, SCRStandTypes.SILVER_CHARIOT_REQUIEM.get()); }

	static SilverChariotRequiemEntity stand(class_3222 player) { return (SilverChariotRequiemEntity) JUtils.getStand(player); }

	static StandEntity<?, ?> anyStand(class_3222 player) { return JUtils.getStand(player); }

	/** The player presses and releases a move key (crouching or not): its client's input packets reach the server's receiver. */
	static void press(class_3222 player, MoveInputType key, boolean crouching) {
		player.setSneaking(crouching);
		send(player, key, true);
		send(player, key, false);
	}

	private static void send(class_3222 player, MoveInputType key, boolean pressed) {
		class_2540 buf = new class_2540(Unpooled.buffer());
		buf.method_10804(key.ordinal());
		buf.writeBoolean(pressed);
		PlayerInputPacket.receive(buf, new NetworkManager.PacketContext() {
			@Override
			public class_1657 getPlayer() { return player; }

			@Override
			public void queue(Runnable task) { player.method_5682().execute(task); }
		});
	}

	static void press(class_3222 player, MoveInputType key) { press(player, key, false); }

	/** A zombie placed at (dx, dz) from the player. */
	static class_1309 zombie(class_3222 player, double dx, double dz) {
		class_1309 zombie = (class_1309) class_1299.field_6051.method_5883(player.method_37908());
		zombie.method_5808(player.method_23317() + dx, player.method_23318(), player.method_23321() + dz, 180f, 0f);
		player.method_37908().method_8649(zombie);
		return zombie;
	}
}
