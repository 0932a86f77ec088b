// Stand-in for the game's server level (ServerLevel): ticks its entities, loads chunks around players, tracks entities in their view, keeps saved data, structures, scoreboard and players.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.LoaderHooks;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
	private final MinecraftServer server;
	private final class_3215 chunkSource;
	private final class_5138 structureManager;
	private final class_26 dataStorage = new class_26();
	/**
	 * The spawn is fixed at 0, 64, 0 here and never changes, unlike the game, which reads it from
	 * the level's saved data.
	 */
	private class_2338 spawnPos = new class_2338(0, 64, 0);
	private final int chunkRadius;
	private final Map<class_3222, Set<class_1297>> tracked = new HashMap<>();
	private final class_5526 entityCallbacks = new class_5526();

	public class_3218(MinecraftServer server, class_5321<class_1937> dimension, class_2794 generator) {
		super(dimension, false, server.seed());
		this.server = server;
		this.chunkSource = new class_3215(generator);
		this.structureManager = new class_5138(this);
		// Chunk loading and entity view use this property, default 2, not the server's view
		// distance as in the game.
		this.chunkRadius = Integer.getInteger("scr.chunkRadius", 2);
	}

	@Override
	public MinecraftServer method_8503() { return server; }

	@Override
	public class_3218 method_8410() { return this; }

	@Override
	public class_1928 method_8450() { return server.getGameRules(); }

	public class_1267 method_8407() { return server.difficulty(); }

	public class_269 method_14170() { return server.method_3845(); }

	public class_5455 method_30349() { return server.registryAccess(); }

	public class_3215 method_14178() { return chunkSource; }

	public class_3485 method_14183() { return server.method_27727(); }

	public class_5138 method_27056() { return structureManager; }

	public class_26 method_17983() { return dataStorage; }

	public class_2338 method_43126() { return spawnPos; }

	public void method_29199(long time) { this.dayTime = time; }

	public class_1297 method_14190(UUID id) { return entityByUuid(id); }

	@Override
	public List<class_3222> method_18456() {
		List<class_3222> players = new ArrayList<>();
		for (class_1297 entity : entities()) if (entity instanceof class_3222 player) players.add(player);
		return players;
	}

	public <T extends class_1297> List<T> method_18198(class_1299<T> type, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities()) {
			if (entity.method_5864() != type) continue;
			@SuppressWarnings("unchecked") T t = (T) entity;
			if (filter.test(t)) found.add(t);
		}
		return found;
	}

	public boolean spawn(class_1308 mob, class_3730 reason) {
		if (!mob.method_5979(this, reason) || LoaderHooks.spawnRefused(mob, this, reason)) return false;
		mob.method_5943(this, method_8404(mob.method_24515()), reason, null, null);
		return method_8649(mob);
	}

	public void method_30771(class_1297 entity) {
		// Passengers are added only when their vehicle was, while the game adds the entity and
		// every passenger each on its own.
		if (method_8649(entity)) for (class_1297 passenger : entity.getPassengers()) method_30771(passenger);
	}

	public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		int sent = 0;
		for (class_3222 player : method_18456()) if (method_14166(player, particle, false, x, y, z, count, dx, dy, dz, speed)) sent++;
		return sent;
	}

	public <T extends class_2394> boolean method_14166(class_3222 player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (player.method_37908() != this) return false;
		double range = force ? 512.0 : 32.0;
		// Only the distance is tested and no particle packet is sent, unlike the game, which sends
		// one to the player in range.
		return player.method_5707(new class_243(x, y, z)) < range * range;
	}

	public void addPlayer(class_3222 player) {
		method_8649(player);
		loadChunksAround(player);
	}

	public void removePlayer(class_3222 player) { removeEntity(player); }

	public Set<class_1297> trackedBy(class_3222 player) { return Set.copyOf(tracked.getOrDefault(player, Set.of())); }

	public void tick() {
		gameTime++;
		dayTime++;
		for (class_3222 player : method_18456()) loadChunksAround(player);
		for (class_1297 entity : entities()) {
			if (!entity.method_31481()) tickEntity(entity);
		}
		dropRemovedEntities();
		updateTracking();
	}

	@Override
	protected void tracking(class_1297 entity, boolean start) {
		if (start) entityCallbacks.method_31436(entity);
		else entityCallbacks.method_31437(entity);
	}

	public final class class_5526 {
		public void method_31436(class_1297 entity) { updateTracking(); }

		public void method_31437(class_1297 entity) { tracked.values().forEach(seen -> seen.remove(entity)); }
	}

	private void updateTracking() {
		List<class_3222> players = method_18456();
		tracked.keySet().retainAll(players);
		for (class_3222 player : players) {
			Set<class_1297> seen = tracked.computeIfAbsent(player, p -> new HashSet<>());
			seen.removeIf(entity -> entity.method_31481() || entity.method_37908() != this || !inView(player, entity));
			for (class_1297 entity : entities()) if (entity != player && inView(player, entity) && seen.add(entity)) LoaderHooks.startTracking(entity, player);
		}
	}

	private boolean inView(class_1297 viewer, class_1297 entity) {
		return Math.abs(class_3532.method_15357(viewer.method_23317()) - class_3532.method_15357(entity.method_23317())) <= chunkRadius * 16
				&& Math.abs(class_3532.method_15357(viewer.method_23321()) - class_3532.method_15357(entity.method_23321())) <= chunkRadius * 16;
	}

	protected void tickEntity(class_1297 entity) { entity.method_5773(); }

	private void loadChunksAround(class_1297 entity) {
		int cx = class_3532.method_15357(entity.method_23317()) >> 4;
		int cz = class_3532.method_15357(entity.method_23321()) >> 4;
		for (int x = cx - chunkRadius; x <= cx + chunkRadius; x++)
			for (int z = cz - chunkRadius; z <= cz + chunkRadius; z++) method_8497(x, z);
	}

	@Override
	protected void onChunkLoaded(class_2818 chunk) {
		structureManager.placeInChunk(chunk);
		LoaderHooks.chunkLoaded(this, chunk);
	}

	public void save() { dataStorage.saveAll(); }

	@Override
	public String toString() { return "ServerLevel[" + method_27983().method_29177() + "]"; }
}
