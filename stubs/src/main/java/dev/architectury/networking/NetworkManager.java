// Stand-in for Architectury's networking (NetworkManager): packets go in-process between the server and the one client.
package dev.architectury.networking;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.PayloadPacket;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class NetworkManager {
	private static final Map<Side, Map<class_2960, NetworkReceiver>> RECEIVERS = new EnumMap<>(Side.class);
	private static class_3222 serverPlayer;
	private static class_1657 clientPlayer;

	static {
		for (Side side : Side.values()) RECEIVERS.put(side, new ConcurrentHashMap<>());
	}

	public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) { RECEIVERS.get(side).put(id, receiver); }

	public static synchronized void connect(class_3222 server, class_1657 client) {
		serverPlayer = server;
		clientPlayer = client;
	}

	public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buf) {
		if (player != null) player.field_13987.method_14364(new PayloadPacket(id, buf));
		class_1657 client;
		synchronized (NetworkManager.class) {
			client = serverPlayer != null && player != null && serverPlayer.method_5667().equals(player.method_5667()) ? clientPlayer : null;
		}
		// Calling the receiver directly, for the player given to connect, is this stub's own;
		// Architectury reaches receivers only over the network.
		if (client != null) deliver(Side.S2C, id, buf, client);
	}

	public static void sendToPlayers(Iterable<class_3222> players, class_2960 id, class_2540 buf) {
		for (class_3222 player : players) sendToPlayer(player, id, buf);
	}

	public static void sendToServer(class_2960 id, class_2540 buf) {
		class_3222 player;
		synchronized (NetworkManager.class) {
			player = clientPlayer != null ? serverPlayer : null;
		}
		if (player != null) deliver(Side.C2S, id, buf, player);
	}

	private static void deliver(Side side, class_2960 id, class_2540 buf, class_1657 player) {
		NetworkReceiver receiver = RECEIVERS.get(side).get(id);
		if (receiver == null) return;
		receiver.receive(new class_2540(buf.unwrap().copy()), new PacketContext() {
			@Override
			public class_1657 getPlayer() { return player; }

			// Runs the task at once on the caller's thread; Architectury queues it to run later on
			// the game's main thread.
			@Override
			public void queue(Runnable task) { task.run(); }
		});
	}

	public enum Side {
		S2C, C2S
	}

	@FunctionalInterface
	public interface NetworkReceiver {
		void receive(class_2540 buf, PacketContext context);
	}

	public interface PacketContext {
		class_1657 getPlayer();

		void queue(Runnable task);
	}
}
