// Stand-in for the Fabric loader's launcher: reads fabric.mod.json, boots Mixin, calls the entrypoints, then runs the game.
package net.fabricmc.loader.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLauncher {
	public static final String GAME_MAIN = "net.minecraft.client.main.Main";
	private static List<JsonObject> mods;

	public static void main(String[] args) throws Throwable {
		start();
		String datagen = System.getProperty("fabric-api.datagen.output-dir");
		if (datagen != null) {
			datagen(Path.of(datagen));
			return;
		}
		String main = args.length > 0 ? args[0] : GAME_MAIN;
		Boot.runMain(main, args.length > 0 ? Arrays.copyOfRange(args, 1, args.length) : args);
	}

	public static synchronized ClassLoader start() throws Exception {
		if (mods != null) return GameClassLoader.instance;
		mods = new ArrayList<>();
		for (URL url : Collections.list(FabricLauncher.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(in).getAsJsonObject());
			}
		}
		mods.sort(Comparator.comparing(mod -> mod.has("depends") && mods.stream().anyMatch(other -> mod.getAsJsonObject("depends").has(other.get("id").getAsString()))));
		List<String> configs = new ArrayList<>();
		mods.forEach(mod -> configs.addAll(strings(mod.get("mixins"))));
		ClassLoader game = Boot.start(configs, null);
		Thread.currentThread().setContextClassLoader(game);
		for (String kind : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				call(game, mod.getAsJsonObject("entrypoints"), kind, kind.equals("main") ? "onInitialize" : "onInitializeClient");
			}
		}
		return game;
	}

	public static void datagen(Path output) throws Exception {
		ClassLoader game = start();
		Object generator = Class.forName("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator", true, game).getConstructor(Path.class).newInstance(output);
		for (JsonObject mod : mods) call(game, mod.getAsJsonObject("entrypoints"), "fabric-datagen", "onInitializeDataGenerator", generator);
		generator.getClass().getMethod("run").invoke(generator);
	}

	private static void call(ClassLoader game, JsonObject entrypoints, String kind, String method, Object... args) throws Exception {
		if (entrypoints == null) return;
		for (String entrypoint : strings(entrypoints.get(kind))) {
			String name = entrypoint.contains("::") ? entrypoint.substring(0, entrypoint.indexOf("::")) : entrypoint;
			Class<?> type;
			try {
				type = Class.forName(name, true, game);
			} catch (ClassNotFoundException e) {
				// A missing entrypoint class is only logged and skipped, whereas Fabric's loader
				// fails when it cannot load an entrypoint.
				System.out.println("[launcher] entrypoint " + kind + ": " + name + " is not in the build");
				continue;
			}
			System.out.println("[launcher] entrypoint " + kind + ": " + entrypoint);
			try {
				// Class::name is only looked up as a public static method with no arguments, while
				// Fabric's default adapter also accepts a field named there.
				if (entrypoint.contains("::")) type.getMethod(entrypoint.substring(entrypoint.indexOf("::") + 2)).invoke(null);
				else type.getMethod(method, Arrays.stream(args).map(Object::getClass).toArray(Class[]::new)).invoke(type.getDeclaredConstructor().newInstance(), args);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause() instanceof Exception ex ? ex : e;
			}
		}
	}

	static List<String> strings(JsonElement element) {
		List<String> out = new ArrayList<>();
		// Object entries give their config whatever their environment field says, whereas Fabric's
		// loader skips a config marked for the other side.
		if (element != null) element.getAsJsonArray().forEach(e -> out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString()));
		return out;
	}
}
