// Stand-in for the game's holder set (HolderSet): a direct list of holders or a named tag's contents.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public interface class_6885<T> extends Iterable<class_6880<T>> {
	List<class_6880<T>> contents();

	@Override
	default Iterator<class_6880<T>> iterator() { return contents().iterator(); }

	@SafeVarargs
	static <T> class_6885<T> method_40246(class_6880<T>... holders) { return new class_6886<>(List.of(holders)); }

	final class class_6886<T> implements class_6885<T> {
		private final List<class_6880<T>> contents;

		class_6886(List<class_6880<T>> contents) {
			this.contents = contents;
		}

		@Override
		public List<class_6880<T>> contents() { return contents; }
	}

	/**
	 * Named sets here keep no tag key; the game's named set carries the key of its tag.
	 */
	final class class_6888<T> implements class_6885<T> {
		private List<class_6880<T>> contents = List.of();

		void bind(List<class_6880<T>> contents) { this.contents = List.copyOf(contents); }

		@Override
		public List<class_6880<T>> contents() { return contents; }
	}
}
