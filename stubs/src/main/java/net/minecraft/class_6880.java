// Stand-in for the game's registry holder (Holder): a value with its key and tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
	T comp_349();

	boolean method_40220(class_6862<T> tag);

	Optional<class_5321<T>> method_40230();

	final class class_6883<T> implements class_6880<T> {
		private final class_2378<T> field_36447;
		private final class_5321<T> field_36448;
		private final T field_36449;
		private final Set<class_6862<T>> field_36450 = new HashSet<>();

		class_6883(class_2378<T> owner, class_5321<T> key, T value) {
			this.field_36447 = owner;
			this.field_36448 = key;
			this.field_36449 = value;
		}

		public class_5321<T> method_40237() { return field_36448; }

		@Override
		public T comp_349() { return field_36449; }

		@Override
		public boolean method_40220(class_6862<T> tag) {
			if (!tag.comp_326().equals(field_36447.method_30517())) return false;
			field_36447.method_40266(tag);
			return field_36450.contains(tag);
		}

		@Override
		public Optional<class_5321<T>> method_40230() { return Optional.of(field_36448); }

		void bindTag(class_6862<T> tag) { field_36450.add(tag); }

		@Override
		public String toString() { return "Reference{" + field_36448 + "=" + field_36449 + "}"; }
	}
}
