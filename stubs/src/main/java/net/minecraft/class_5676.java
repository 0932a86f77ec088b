// Stand-in for the game's cycle button (CycleButton): a button that steps through a list of values, showing the current one.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
	private final class_2561 name;
	private final List<T> values;
	private final Function<T, class_2561> toText;
	private final boolean onlyValue;
	private final class_5679<T> onChange;
	private int index;

	private class_5676(int x, int y, int width, int height, class_2561 name, List<T> values, int index, Function<T, class_2561> toText, boolean onlyValue, class_5679<T> onChange) {
		super(x, y, width, height, name);
		this.name = name;
		this.values = values;
		this.index = index;
		this.toText = toText;
		this.onlyValue = onlyValue;
		this.onChange = onChange;
		method_25355(label());
	}

	public static class_5677<Boolean> method_32613(boolean initial) { return new class_5677<Boolean>(on -> on ? class_5244.ON : class_5244.OFF).method_32624(true, false).method_32619(initial); }

	public static <T> class_5677<T> method_32606(Function<T, class_2561> toText) { return new class_5677<>(toText); }

	private class_2561 label() { return onlyValue ? toText.apply(values.get(index)) : name.plainCopy().method_27693(": ").method_10852(toText.apply(values.get(index))); }

	@Override
	public void method_25306() {
		// Always steps forward, whereas the game's onPress steps back one value while Shift is
		// held.
		index = (index + 1) % values.size();
		method_25355(label());
		onChange.onValueChange(this, values.get(index));
	}

	public void method_32605(T value) {
		int at = values.indexOf(value);
		if (at < 0) return;
		index = at;
		method_25355(label());
	}

	@FunctionalInterface
	public interface class_5679<T> {
		void onValueChange(class_5676<T> button, T value);
	}

	public static class class_5677<T> {
		private final Function<T, class_2561> toText;
		private List<T> values = List.of();
		private T initial;
		private boolean onlyValue;

		class_5677(Function<T, class_2561> toText) { this.toText = toText; }

		@SafeVarargs
		public final class_5677<T> method_32624(T... values) {
			this.values = List.of(values);
			return this;
		}

		public class_5677<T> method_32619(T initial) {
			this.initial = initial;
			return this;
		}

		public class_5677<T> method_32616() {
			this.onlyValue = true;
			return this;
		}

		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 name, class_5679<T> onChange) {
			// With no values, the constructor's label call fails on get(0) with
			// IndexOutOfBoundsException, whereas the game's builder throws IllegalStateException
			// first.
			int index = Math.max(0, values.indexOf(initial));
			return new class_5676<>(x, y, width, height, name, values, index, toText, onlyValue, onChange);
		}
	}
}
