// Stand-in for the game's registry holder (Holder): a value with its key and tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
	T comp_349();

	boolean isIn(class_6862<T> tag);

	Optional<class_5321<T>> unwrapKey();

	final class class_6883<T> implements class_6880<T> {
		private final class_2378<T> owner;
		private final class_5321<T> key;
		private final T value;
		private final Set<class_6862<T>> tags = new HashSet<>();

		class_6883(class_2378<T> owner, class_5321<T> key, T value) {
			this.owner = owner;
			this.key = key;
			this.value = value;
		}

		public class_5321<T> key() { return key; }

		/**
		 * Returns the stored value even if null; the game throws for an unbound holder.
		 */
		@Override
		public T comp_349() { return value; }

		@Override
		public boolean isIn(class_6862<T> tag) {
			if (!tag.registry().equals(owner.key())) return false;
			owner.method_40266(tag);
			return tags.contains(tag);
		}

		@Override
		public Optional<class_5321<T>> unwrapKey() { return Optional.of(key); }

		void bindTag(class_6862<T> tag) { tags.add(tag); }

		@Override
		public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
