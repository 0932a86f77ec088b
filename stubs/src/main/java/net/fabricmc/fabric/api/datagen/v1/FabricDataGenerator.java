// Stand-in for Fabric API's data generator (FabricDataGenerator): the packs datagen entrypoints fill with providers, and the run that writes their files into the output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2405;
import net.minecraft.class_7403;

public final class FabricDataGenerator {
	private final Path output;
	private final List<class_2405> providers = new ArrayList<>();

	public FabricDataGenerator(Path output) { this.output = output; }

	public Pack createPack() { return new Pack(); }

	public void run() {
		class_7403 cache = (path, data) -> {
			Files.createDirectories(path.getParent());
			Files.write(path, data);
		};
		for (class_2405 provider : providers) {
			provider.method_10319(cache).join();
			System.out.println("[datagen] " + provider.method_10321() + " written to " + output);
		}
	}

	public final class Pack {
		private final FabricDataOutput packOutput = new FabricDataOutput(output);

		public <T extends class_2405> T addProvider(Factory<T> factory) {
			T provider = factory.create(packOutput);
			providers.add(provider);
			return provider;
		}

		@FunctionalInterface
		public interface Factory<T extends class_2405> {
			T create(FabricDataOutput output);
		}
	}
}
