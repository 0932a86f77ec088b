// Stand-in for the game's main class: runs the integrated server with the overworld and the mod's dimensions, one player, a number of ticks, then stops it.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.Worldgen;

public class Main {
	public static void main(String[] args) {
		// The game's own Main parses launcher options such as --username with an option parser and
		// opens the client window, but this stub reads a non-empty args[0] as the number of server
		// ticks to run (NumberFormatException if it is not an integer) and otherwise uses the
		// scr.ticks property, default 100.
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("scr.ticks", 100);
		MinecraftServer server = startServer();
		class_3222 player = joinPlayer(server, "Player");
		for (int i = 0; i < ticks; i++) server.tickServer();
		System.out.println("[game] " + ticks + " ticks run, player " + player.method_5477().getString() + " at " + player.method_19538());
		printRegistered();
		printWorld(server);
		IntegratedClient.paintAndReport(1.0F);
		server.stopServer();
		System.out.println("[game] server stopped");
	}

	public static MinecraftServer startServer() {
		IntegratedClient.start();
		Worldgen.load();
		MinecraftServer server = new MinecraftServer(class_5455.BUILT_IN, Long.getLong("scr.seed", 0L));
		server.startServer(dimensions());
		return server;
	}

	public static class_3222 joinPlayer(MinecraftServer server, String name) {
		class_3218 level = server.method_30002();
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		class_3222 player = new class_3222(server, level, new GameProfile(id, name));
		class_2338 spawn = level.method_43126();
		player.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
		server.joinPlayer(player, level);
		IntegratedClient.playerJoined(server, player);
		for (class_1761 tab : class_7923.CREATIVE_TABS) tab.buildContents();
		return player;
	}

	public static List<class_5321<class_1937>> dimensions() {
		return ids("dimension").stream().map(id -> class_5321.method_29179(class_7924.field_41223, new class_2960(id))).toList();
	}

	public static TreeSet<String> ids(String folder) {
		TreeSet<String> found = new TreeSet<>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			Enumeration<URL> roots = loader.getResources("data");
			while (roots.hasMoreElements()) collect(roots.nextElement(), folder, found);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return found;
	}

	private static void collect(URL root, String folder, TreeSet<String> found) throws IOException {
		if ("jar".equals(root.getProtocol())) {
			JarURLConnection connection = (JarURLConnection) root.openConnection();
			try (JarFile jar = connection.getJarFile()) {
				for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) entry(entries.nextElement().getName(), folder, found);
			}
		} else if ("file".equals(root.getProtocol())) {
			try {
				Path data = Paths.get(root.toURI());
				try (Stream<Path> files = Files.walk(data)) {
					files.forEach(f -> entry("data/" + data.relativize(f).toString().replace(File.separatorChar, '/'), folder, found));
				}
			} catch (URISyntaxException e) {
				throw new IOException(e);
			}
		}
	}

	private static void entry(String name, String folder, TreeSet<String> found) {
		String[] parts = name.split("/", 3);
		if (parts.length == 3 && parts[0].equals("data") && parts[2].startsWith(folder + "/") && parts[2].endsWith(".json")) {
			found.add(parts[1] + ":" + parts[2].substring(folder.length() + 1, parts[2].length() - 5));
		}
	}

	public static void printRegistered() {
		for (class_2378<?> registry : class_7923.ROOT) {
			TreeSet<String> ids = new TreeSet<>();
			for (class_2960 id : registry.method_10235()) if (!id.method_12836().equals("minecraft")) ids.add(id.toString());
			if (!ids.isEmpty()) System.out.println("[game] registered " + registry.key().method_29177() + ": " + ids);
		}
		for (class_1761 tab : class_7923.CREATIVE_TABS) System.out.println("[game] tab " + class_7923.CREATIVE_TABS.method_10221(tab) + ": " + tab.getDisplayItems());
	}

	public static void printWorld(MinecraftServer server) {
		for (class_3218 level : server.method_3738()) {
			Map<String, Integer> byType = new TreeMap<>();
			for (class_1297 entity : level.entities()) byType.merge(String.valueOf(class_1299.method_5890(entity.method_5864())), 1, Integer::sum);
			System.out.println("[game] " + level.method_27983().method_29177() + ": time " + level.method_8510() + ", " + level.loadedChunks().size() + " chunks, "
					+ level.blocks().size() + " blocks, " + level.method_27056().starts().size() + " structure starts, entities " + byType);
		}
		System.out.println("[game] players " + server.method_3760().method_14571().stream().map(p -> p.method_5477().getString()).toList());
	}
}
