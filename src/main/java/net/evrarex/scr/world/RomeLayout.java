/*
 * Holds Rome's layout, read once from a JSON resource: zone size, floor height, tile edge, and
 * positions for Polnareff, the boss spawn and a waypoint list. get loads it lazily under a lock
 * and then returns the same instance on every call. tilesX and tilesZ divide the size by the tile
 * edge.
 */
package net.evrarex.scr.world;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.evrarex.scr.SCRMod;

/**
 * Plano de la zona de Roma: tamaño, altura del suelo, tamaño de tile y posiciones clave.
 *
 * Se lee de data/jcraft_scr/rome/layout.json; si falta o no se puede leer, se avisa y se usa un plano
 * por defecto sin puntos de ruta.
 */
public final class RomeLayout {
	public final int sizeX;
	public final int height;
	public final int sizeZ;
	public final int floorY;
	public final int tile;
	public final net.minecraft.class_2338 polnareff;
	public final net.minecraft.class_2338 bossSpawn;
	public final List<net.minecraft.class_2338> waypoints;

	private static RomeLayout instance;

	private RomeLayout(int sizeX, int height, int sizeZ, int floorY, int tile,
			net.minecraft.class_2338 polnareff, net.minecraft.class_2338 bossSpawn,
			List<net.minecraft.class_2338> waypoints) {
		this.sizeX = sizeX;
		this.height = height;
		this.sizeZ = sizeZ;
		this.floorY = floorY;
		this.tile = tile;
		this.polnareff = polnareff;
		this.bossSpawn = bossSpawn;
		// Copied into an unmodifiable list so callers cannot change the shared instance's
		// waypoints.
		this.waypoints = List.copyOf(waypoints);
	}

	public static synchronized RomeLayout get() {
		if (instance == null) {
			instance = load();
		}
		return instance;
	}

	public int tilesX() {
		// Rounds down and never returns less than 1: the default 208 / 52 gives 4, and a size
		// smaller than the tile gives 1.
		return Math.max(1, sizeX / tile);
	}

	public int tilesZ() {
		return Math.max(1, sizeZ / tile);
	}

	private static RomeLayout load() {
		// A missing resource gives a null stream, which try-with-resources accepts without
		// closing. Any parse error, absent key or wrong type goes to the catch, and both paths
		// fall through to the default.
		try (InputStream in = RomeLayout.class.getResourceAsStream("/data/jcraft_scr/rome/layout.json")) {
			if (in != null) {
				JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				JsonArray size = json.getAsJsonArray("size");
				List<net.minecraft.class_2338> waypoints = new ArrayList<>();
				for (JsonElement element : json.getAsJsonArray("waypoints")) {
					waypoints.add(pos(element.getAsJsonArray()));
				}
				return new RomeLayout(
						size.get(0).getAsInt(), size.get(1).getAsInt(), size.get(2).getAsInt(),
						json.get("floor_y").getAsInt(), json.get("tile").getAsInt(),
						pos(json.getAsJsonArray("polnareff")), pos(json.getAsJsonArray("boss_spawn")),
						waypoints
				);
			}
			SCRMod.LOGGER.warn("[SCR] Falta data/jcraft_scr/rome/layout.json: Roma usa un plano vacío");
		} catch (Exception e) {
			SCRMod.LOGGER.error("[SCR] No se pudo leer el plano de Roma", e);
		}
		// Default: 208 by 56 by 208 with floor 12 and 52-block tiles, so 4 by 4 tiles. Polnareff
		// is at the center and the boss spawn 30 blocks in on x.
		return new RomeLayout(208, 56, 208, 12, 52, new net.minecraft.class_2338(104, 12, 104),
				new net.minecraft.class_2338(30, 12, 104), List.of());
	}

	private static net.minecraft.class_2338 pos(JsonArray array) {
		return new net.minecraft.class_2338(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt());
	}
}
