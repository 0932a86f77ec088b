// Stand-in for the game's data pack output (PackOutput): the output folder and the paths of generated files.
package net.minecraft;

import java.nio.file.Path;

public class class_7784 {
	private final Path outputFolder;

	public class_7784(Path outputFolder) {
		this.outputFolder = outputFolder;
	}

	public Path folderOf(class_7490 target) { return outputFolder.resolve(target.directory); }

	public class_7489 method_45973(class_7490 target, String kind) { return new class_7489(this, target, kind); }

	public static class class_7489 {
		private final Path root;
		private final String kind;

		class_7489(class_7784 output, class_7490 target, String kind) {
			this.root = output.folderOf(target);
			this.kind = kind;
		}

		public Path method_44107(class_2960 id) { return root.resolve(id.method_12836()).resolve(kind).resolve(id.method_12832() + ".json"); }
	}

	public enum class_7490 {
		/**
		 * Only the data pack target exists here, while the game also has resource pack and report
		 * targets.
		 */
		field_39367("data");

		final String directory;

		class_7490(String directory) {
			this.directory = directory;
		}
	}
}
