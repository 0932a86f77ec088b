// Stand-in for the game's data provider (DataProvider): a data generator writing JSON files.
package net.minecraft;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface class_2405 {
	CompletableFuture<?> method_10319(class_7403 output);

	String method_10321();

	static CompletableFuture<?> method_10320(class_7403 output, JsonElement json, Path path) {
		// Keys are written in the order the JsonElement holds them, while the game's save sorts
		// object keys first.
		return CompletableFuture.runAsync(() -> {
			try {
				output.write(path, new GsonBuilder().setPrettyPrinting().create().toJson(json).getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
