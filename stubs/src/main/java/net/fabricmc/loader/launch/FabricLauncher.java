// Stand-in for the Fabric loader's launcher: reads fabric.mod.json, boots Mixin, calls the entrypoints, then runs the game.
package net.fabricmc.loader.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLauncher {
	public static final String GAME_MAIN = "net.minecraft.client.main.Main";
	private static JsonObject modJson;

	private FabricLauncher() {}

	/** Args: [main class] [its args...]; the stand-in game runs when no class is given. */
	public static void main(String[] args) throws Throwable {
		start();
		String main = args.length > 0 ? args[0] : GAME_MAIN;
		Boot.runMain(main, args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : args);
	}

	/** Boots once per JVM: Mixin with the mod's configs, then the main and client entrypoints. */
	public static synchronized ClassLoader start() throws Exception {
		if (modJson != null) return GameClassLoader.instance;
		try (Reader in = new InputStreamReader(FabricLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			modJson = JsonParser.parseReader(in).getAsJsonObject();
		}
		ClassLoader game = Boot.start(strings(modJson.get("mixins")), null);
		Thread.currentThread().setContextClassLoader(game);
		JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
		call(game, entrypoints, "main", "onInitialize");
		call(game, entrypoints, "client", "onInitializeClient");
		return game;
	}

	private static void call(ClassLoader game, JsonObject entrypoints, String kind, String method) throws Exception {
		if (entrypoints == null) return;
		for (String name : strings(entrypoints.get(kind))) {
			Class<?> type;
			try {
				type = Class.forName(name, true, game);
			} catch (ClassNotFoundException e) {
				System.out.println("[launcher] entrypoint " + kind + ": " + name + " is not in the build");
				continue;
			}
			Object entry = type.getDeclaredConstructor().newInstance();
			System.out.println("[launcher] entrypoint " + kind + ": " + name);
			try {
				entry.getClass().getMethod(method).invoke(entry);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause() instanceof Exception ex ? ex : e;
			}
		}
	}

	static List<String> strings(JsonElement element) {
		List<String> out = new ArrayList<>();
		if (element != null) element.getAsJsonArray().forEach(e -> out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString()));
		return out;
	}
}
