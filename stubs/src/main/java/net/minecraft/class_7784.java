// Stand-in for the game's data pack output (PackOutput): the output folder and the paths of generated files.
package net.minecraft;

import java.nio.file.Path;

public class class_7784 {
	private final Path field_40652;

	public class_7784(Path outputFolder) {
		this.field_40652 = outputFolder;
	}

	public Path method_45972(class_7490 target) { return field_40652.resolve(target.field_39370); }

	public class_7489 method_45973(class_7490 target, String kind) { return new class_7489(this, target, kind); }

	public static class class_7489 {
		private final Path field_39364;
		private final String field_39365;

		class_7489(class_7784 output, class_7490 target, String kind) {
			this.field_39364 = output.method_45972(target);
			this.field_39365 = kind;
		}

		public Path method_44107(class_2960 id) { return field_39364.resolve(id.method_12836()).resolve(field_39365).resolve(id.method_12832() + ".json"); }
	}

	public enum class_7490 {
		field_39367("data");

		final String field_39370;

		class_7490(String directory) {
			this.field_39370 = directory;
		}
	}
}
