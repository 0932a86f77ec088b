// Stand-in for the client side of the integrated game: makes the client once, joins it to the first player joining a server, and after each server tick brings what that player's connection would (chunks, tracked entities with position, rotation, equipment and synched data, the player's own state, game messages, the boss bars shown to him), then ticks the client.
package net.minecraft.client.main;

import dev.architectury.networking.NetworkManager;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4543;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.ChatPacket;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.client.ClientLoaderHooks;
import net.minecraft.server.MinecraftServer;

public final class IntegratedClient {
	private static final int VIEW_DISTANCE = 8;
	private static final List<class_2561> CHAT = new ArrayList<>();
	private static class_2561 actionBar;
	private static Session session;

	public static class_310 start() {
		class_310 client = class_310.method_1551();
		if (client == null) {
			client = new class_310(new File(System.getProperty("user.dir")), 854, 480);
			ClientLoaderHooks.clientStarted(client);
		}
		return client;
	}

	public static void playerJoined(MinecraftServer server, class_3222 player) { if (session == null) join(server, player); }

	public static void join(MinecraftServer server, class_3222 player) {
		if (session != null) leave();
		if (class_310.method_1551() != null) session = new Session(class_310.method_1551(), server, player);
	}

	public static void serverTicked(MinecraftServer server) {
		if (session == null || session.server != server) return;
		session.sync();
		session.client.tick();
	}

	public static void playerLeft(class_3222 player) { if (session != null && session.playerId.equals(player.method_5667())) leave(); }

	private static void leave() {
		session.client.leaveWorld();
		NetworkManager.connect(null, null);
		session = null;
	}

	public static List<class_2561> chat() { return CHAT; }

	public static class_2561 actionBar() { return actionBar; }

	public static void paintAndReport(float partialTick) {
		class_310 client = class_310.method_1551();
		if (client == null) return;
		client.method_1561().drawn().clear();
		class_332 g = client.beginFrame(partialTick);
		client.renderHud(g, partialTick);
		client.renderScreen(g, g.method_51421() / 2, g.method_51443() / 2, partialTick);
		Map<String, Integer> drawn = new TreeMap<>();
		for (String entry : client.method_1561().drawn()) drawn.merge(entry.substring(0, entry.indexOf('#')), 1, Integer::sum);
		if (client.field_1687 != null) System.out.println("[game] client: " + client.field_1687 + " with " + client.field_1687.method_18112().size() + " entities, player " + client.field_1724.method_5477().getString() + " at " + client.field_1724.method_19538()
				+ ", chat " + CHAT.stream().map(class_2561::getString).toList() + ", action bar " + (actionBar == null ? "-" : actionBar.getString()));
		System.out.println("[game] client frame " + g.method_51421() + "x" + g.method_51443() + " painted: entities drawn " + drawn + ", HUD drawn, screen " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getName()));
		String file = System.getProperty("scr.frame");
		if (file == null) return;
		try {
			client.saveFrame(Path.of(file));
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		System.out.println("[game] frame saved to " + Path.of(file).toAbsolutePath());
	}

	private static final class Session {
		final class_310 client;
		final MinecraftServer server;
		final UUID playerId;
		final class_634 connection = new class_634();
		class_3222 serverPlayer;
		class_3244 listener;
		int delivered;
		MirrorLevel level;
		class_746 player;

		Session(class_310 client, MinecraftServer server, class_3222 joined) {
			this.client = client;
			this.server = server;
			this.playerId = joined.method_5667();
			sync();
		}

		void sync() {
			class_3222 sp = server.method_3760().method_14602(playerId);
			if (sp == null) return;
			if (level == null || level.source != sp.method_51469()) enter(sp);
			if (sp != serverPlayer) {
				serverPlayer = sp;
				NetworkManager.connect(sp, player);
			}
			if (sp.field_13987 != listener) {
				listener = sp.field_13987;
				delivered = 0;
			}
			Set<UUID> online = new HashSet<>();
			for (class_3222 p : server.method_3760().method_14571()) {
				online.add(p.method_5667());
				if (connection.method_2871(p.method_5667()) == null) connection.addPlayer(p.getGameProfile());
			}
			for (UUID id : List.copyOf(connection.players())) if (!online.contains(id)) connection.removePlayer(id);
			int cx = class_3532.method_15357(sp.method_23317()) >> 4, cz = class_3532.method_15357(sp.method_23321()) >> 4;
			for (class_2818 chunk : level.source.loadedChunks()) {
				int x = chunk.method_12004().field_9181, z = chunk.method_12004().field_9180;
				// Chunks are mirrored within a fixed square of 8 chunks in each direction around
				// the player's chunk. In the game, this radius follows the view distance settings.
				if (Math.abs(x - cx) <= VIEW_DISTANCE && Math.abs(z - cz) <= VIEW_DISTANCE) level.method_8497(x, z);
			}
			List<Object> sent = sp.field_13987.sent();
			for (; delivered < sent.size(); delivered++) {
				if (!(sent.get(delivered) instanceof ChatPacket message)) continue;
				class_2561 shown = ClientLoaderHooks.gameMessage(message.message(), message.overlay());
				if (message.overlay()) actionBar = shown;
				else CHAT.add(shown);
			}
			Set<UUID> bars = new HashSet<>();
			for (class_3213 bar : class_3213.shownTo(sp)) {
				bars.add(bar.getId());
				client.gui.getBossOverlay().update(bar);
			}
			for (UUID id : client.gui.getBossOverlay().ids()) if (!bars.contains(id)) client.gui.getBossOverlay().remove(id);
			Set<Integer> seen = new HashSet<>();
			for (class_1297 e : level.source.trackedBy(sp)) {
				if (e.method_31481()) continue;
				seen.add(e.method_5628());
				class_1297 copy = level.method_8469(e.method_5628());
				if (copy != null && copy.method_5864() == e.method_5864()) {
					copy.method_5759(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455(), 3, false);
					mirror(e, copy, e.getEntityData().packDirty());
					continue;
				}
				if (copy != null) level.removeEntity(copy.method_5628());
				copy = e instanceof class_1657 other ? new class_742(level, other.getGameProfile()) {} : e.method_5864().method_5883(level);
				if (copy == null) continue;
				copy.setId(e.method_5628());
				copy.setUuid(e.method_5667());
				copy.method_5808(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455());
				e.getEntityData().packDirty();
				mirror(e, copy, e.getEntityData().packAll());
				level.addEntity(copy);
			}
			for (class_1297 copy : level.entities()) if (copy != player && !seen.contains(copy.method_5628())) level.removeEntity(copy.method_5628());
			player.method_5814(sp.method_23317(), sp.method_23318(), sp.method_23321());
			player.method_36456(sp.method_36454());
			player.method_36457(sp.method_36455());
			player.gameMode = sp.field_13974.method_14257();
			class_1661 from = sp.method_31548(), to = player.method_31548();
			to.field_7545 = from.field_7545;
			for (int i = 0; i < from.method_5439(); i++) {
				class_1799 a = from.method_5438(i), b = to.method_5438(i);
				if (!class_1799.method_31577(a, b) || a.getCount() != b.getCount()) to.method_5447(i, a.method_7972());
			}
			for (class_1293 effect : List.copyOf(player.method_6026())) if (!sp.method_6059(effect.method_5579())) player.method_6016(effect.method_5579());
			for (class_1293 effect : sp.method_6026()) {
				class_1293 own = player.method_6112(effect.method_5579());
				if (own != null && own.method_5578() == effect.method_5578() && own.getDuration() == effect.getDuration()) continue;
				player.method_6016(effect.method_5579());
				// Only the effect type, duration and amplifier are carried over. The game's effect
				// update packet also carries the ambient, visible and icon flags.
				player.method_6092(new class_1293(effect.method_5579(), effect.getDuration(), effect.method_5578()));
			}
			mirror(sp, player, sp.getEntityData().packDirty());
		}

		void enter(class_3222 sp) {
			level = new MirrorLevel(client, sp.method_51469(), server);
			player = new class_746(client, level, sp.getGameProfile());
			player.setId(sp.method_5628());
			player.method_5808(sp.method_23317(), sp.method_23318(), sp.method_23321(), sp.method_36454(), sp.method_36455());
			client.joinWorld(server, connection, level, player);
			level.addEntity(player);
			serverPlayer = null;
			sp.getEntityData().packDirty();
			player.getEntityData().assignValues(sp.getEntityData().packAll());
		}

		private static void mirror(class_1297 from, class_1297 to, List<class_2945.class_2946<?>> data) {
			to.method_18799(from.method_18798());
			if (data != null) to.getEntityData().assignValues(data);
			AzAnimator<?, class_1297> animations = AzAnimatorAccessor.getOrNull(from);
			if (animations != null) AzAnimatorAccessor.getOrCreate(to).getAnimationControllerContainer().copyFrom(animations.getAnimationControllerContainer());
			if (!(from instanceof class_1309 source) || !(to instanceof class_1309 copy)) return;
			copy.field_6241 = source.field_6241;
			copy.field_6283 = source.field_6283;
			if (!(copy instanceof class_746)) for (class_1304 slot : class_1304.values()) {
				class_1799 a = source.method_6118(slot), b = copy.method_6118(slot);
				if (!class_1799.method_31577(a, b) || a.getCount() != b.getCount()) copy.method_5673(slot, a.method_7972());
			}
			if (!source.method_6115()) copy.stopUsingItem();
			else if (!copy.method_6115()) copy.method_6019(source.method_6030() == source.method_6047() ? class_1268.field_5808 : class_1268.OFF_HAND);
		}
	}

	private static final class MirrorLevel extends class_638 {
		final class_3218 source;

		MirrorLevel(class_310 client, class_3218 source, MinecraftServer server) {
			super(client, source.method_27983(), class_4543.hashSeed(server.seed()));
			this.source = source;
		}

		/**
		 * The mirrored level reads block states and block entities straight from the server level
		 * whenever the chunk is loaded on the client side. A server-side change therefore shows at
		 * once. In the game, the client keeps its own chunk copies, which change only when block
		 * update packets arrive.
		 */
		@Override
		public class_2680 method_8320(class_2338 pos) { return method_8477(pos) ? source.method_8320(pos) : super.method_8320(pos); }

		@Override
		public class_2586 method_8321(class_2338 pos) { return method_8477(pos) ? source.method_8321(pos) : null; }

		@Override
		public int method_8624(class_2902.class_2903 type, int x, int z) { return method_8393(x >> 4, z >> 4) ? source.method_8624(type, x, z) : method_31607(); }
	}
}
