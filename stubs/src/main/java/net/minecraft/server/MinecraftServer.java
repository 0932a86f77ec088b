// Stand-in for the game's server (MinecraftServer): levels by key (overworld first), players, scoreboard, rules, a tick counter and the tick loop.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.class_1267;
import net.minecraft.class_174;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_269;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3485;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_60;
import net.minecraft.client.main.IntegratedClient;
import net.minecraft.client.main.Main;

/**
 * Unlike the game's server, this stub keeps no world save data, so there is nothing here to take
 * settings from or write levels into.
 */
public class MinecraftServer implements Executor {
	private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
	private final class_3324 playerList = new class_3324(this);
	private final class_269 scoreboard = new class_269();
	private final class_1928 gameRules = new class_1928();
	private final class_3485 structureTemplates = new class_3485();
	private final class_5455 registryAccess;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final long seed;
	/**
	 * Difficulty stays NORMAL here because nothing assigns it again, while the game takes it from
	 * the world's saved data and lets commands change it.
	 */
	private class_1267 difficulty = class_1267.NORMAL;
	private Thread serverThread;
	private volatile boolean running;
	private int tickCount;
	private class_60 lootData;

	public MinecraftServer(class_5455 registryAccess, long seed) {
		this.registryAccess = registryAccess;
		this.seed = seed;
	}

	public class_3218 createLevel(class_5321<class_1937> key) {
		return levels.computeIfAbsent(key, k -> new class_3218(this, k, new class_2794(64, 63)));
	}

	public void startServer(List<class_5321<class_1937>> dimensions) {
		serverThread = Thread.currentThread();
		createLevel(class_1937.OVERWORLD);
		for (class_5321<class_1937> key : dimensions) createLevel(key);
		lootData = new class_60(Main.ids("loot_tables"));
		for (String id : Main.ids("advancements")) class_174.addAdvancement(new class_2960(id), Worldgen.read(id, "advancements"));
		running = true;
		LoaderHooks.serverStarted(this);
	}

	public void tickServer() {
		LoaderHooks.serverTickStarting(this);
		tickCount++;
		Runnable task;
		while ((task = tasks.poll()) != null) task.run();
		for (class_3218 level : method_3738()) level.tick();
		LoaderHooks.serverTicked(this);
		IntegratedClient.serverTicked(this);
	}

	public void joinPlayer(class_3222 player, class_3218 level) { playerList.placeNewPlayer(player, level); }

	public void leavePlayer(class_3222 player) {
		playerList.remove(player);
		IntegratedClient.playerLeft(player);
	}

	public void stopServer() {
		LoaderHooks.serverStopping(this);
		running = false;
		for (class_3222 player : List.copyOf(playerList.method_14571())) leavePlayer(player);
		for (class_3218 level : method_3738()) level.save();
		LoaderHooks.serverStopped(this);
	}

	@Override
	public void execute(Runnable task) {
		if (method_18854()) task.run();
		else tasks.add(task);
	}

	public boolean method_18854() { return Thread.currentThread() == serverThread; }

	public boolean method_3806() { return running; }

	public int method_3780() { return tickCount; }

	public long seed() { return seed; }

	/**
	 * Every resource resolves under a fixed saves/world folder in the working directory, while the
	 * game resolves it inside the loaded world's own save directory.
	 */
	public java.nio.file.Path method_27050(class_5218 resource) { return java.nio.file.Path.of("saves", "world").resolve(resource.id()).normalize(); }

	public class_3218 method_30002() { return levels.get(class_1937.OVERWORLD); }

	public class_3218 method_3847(class_5321<class_1937> key) { return levels.get(key); }

	/**
	 * Returns a copy, unlike the game, whose levels collection is a live view of the map, so a
	 * level added during a loop here is not ticked or saved by that loop.
	 */
	public Iterable<class_3218> method_3738() { return java.util.List.copyOf(levels.values()); }

	public class_3324 method_3760() { return playerList; }

	public class_269 method_3845() { return scoreboard; }

	public class_1928 getGameRules() { return gameRules; }

	public class_1267 difficulty() { return difficulty; }

	public class_3485 method_27727() { return structureTemplates; }

	public class_5455 registryAccess() { return registryAccess; }

	public class_60 lootData() { return lootData; }
}
