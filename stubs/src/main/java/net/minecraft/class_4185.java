// Stand-in for the game's button (Button): a labelled button that runs its action when pressed, built with a builder.
package net.minecraft;

public class class_4185 extends class_4264 {
	private final class_4241 onPress;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

	@Override
	public void method_25306() { onPress.onPress(this); }

	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x, y, width = 150, height = 20;

		public class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		/**
		 * Builds with no tooltip or narration, both of which the game's builder also lets a caller
		 * set.
		 */
		public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
	}
}
