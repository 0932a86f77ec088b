// Stand-in for the game's structure template manager (StructureTemplateManager): templates by id, read from data/<ns>/structures/<path>.nbt on the class path.
package net.minecraft;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.zip.GZIPInputStream;

public class class_3485 {
	private final Map<class_2960, Optional<class_3499>> templates = new HashMap<>();

	public synchronized Optional<class_3499> method_15094(class_2960 id) { return templates.computeIfAbsent(id, this::load); }

	public synchronized class_3499 getOrCreate(class_2960 id) {
		Optional<class_3499> found = method_15094(id);
		if (found.isPresent()) return found.get();
		class_3499 created = new class_3499();
		templates.put(id, Optional.of(created));
		return created;
	}

	private Optional<class_3499> load(class_2960 id) {
		String path = "data/" + id.method_12836() + "/structures/" + id.method_12832() + ".nbt";
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) loader = class_3485.class.getClassLoader();
		try (InputStream in = loader.getResourceAsStream(path)) {
			if (in == null) return Optional.empty();
			class_3499 template = new class_3499();
			template.load(class_2520.read(new DataInputStream(new GZIPInputStream(in))));
			return Optional.of(template);
		} catch (IOException e) {
			// A read error is thrown here; the game logs it and returns empty, and it also runs
			// the data through its data fixer, which this stub does not.
			throw new UncheckedIOException("Couldn't load structure " + id, e);
		}
	}
}
