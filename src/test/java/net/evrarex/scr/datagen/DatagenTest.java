/*
 * Runs Fabric data generation into a temporary folder, then parses what it wrote back through the
 * library codecs. The Silver Chariot Requiem stand data must be an evolution with the same name as
 * the entity's DATA. The move set files, keyed by folder, state and move name, must match the
 * entries of the entity's saved MOVE_SET one for one after sorting.
 */
package net.evrarex.scr.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.stand.StandData;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.fabricmc.loader.launch.FabricLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 78: the Fabric datagen run writes Requiem's move set and stand data, which read back through their codecs. */
class DatagenTest {
	private static <T> T read(Codec<T> codec, Path file) throws IOException {
		JsonElement json = JsonParser.parseString(Files.readString(file));
		// The error consumer does nothing, so a file that fails to parse ends the test through the
		// exception getOrThrow raises.
		return codec.parse(JsonOps.INSTANCE, json).getOrThrow(false, msg -> {});
	}

	/**
	 * Joins move class, state and move name with colons; on the written side the move class is the
	 * name of the file's parent folder.
	 */
	private static String key(String moveClass, MoveMap.Entry<?, ?> entry) {
		return moveClass + ":" + entry.getState() + ":" + entry.getMove().getName().getString();
	}

	@Test
	void theDatagenRunWritesFilesThatReadBackAsTheMoveSetAndStandData(@TempDir Path out) throws Exception {
		FabricLauncher.datagen(out);
		StandData data = read(StandData.CODEC, out.resolve("data/jcraft_scr/stands/silver_chariot_requiem.json"));
		assertTrue(data.isEvolution());
		assertEquals(SilverChariotRequiemEntity.DATA.getInfo().getName(), data.getInfo().getName());
		var codec = MoveMap.Entry.codecFor(SilverChariotRequiemEntity.State.class);
		List<String> written;
		try (Stream<Path> files = Files.walk(out.resolve("data/jcraft_scr/movesets"))) {
			written = files.filter(Files::isRegularFile).map(f -> {
				try {
					return key(f.getParent().getFileName().toString(), read(codec, f));
				} catch (IOException e) {
					// The stream lambda cannot throw the checked IOException, so it is wrapped.
					throw new RuntimeException(e);
				}
			}).sorted().toList();
		}
		List<String> expected = SilverChariotRequiemEntity.MOVE_SET.save().getEntries().entries().stream()
				.map(e -> key(e.getKey().getName(), e.getValue())).sorted().toList();
		// Both sides are sorted lists compared in full, so a missing, extra or duplicated file
		// fails the test.
		assertEquals(expected, written);
	}
}
