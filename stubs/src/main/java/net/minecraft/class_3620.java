// Stand-in for the game's map colour (MapColor): a block's colour on maps, shaded by brightness.
package net.minecraft;

public class class_3620 {
	public static final class_3620 field_16008 = new class_3620(0);
	public static final class_3620 field_15999 = new class_3620(0x7FB238);
	public static final class_3620 field_16024 = new class_3620(0xA7A7A7);
	public final int field_16011;

	private class_3620(int color) { this.field_16011 = color; }

	public int method_15820(class_6594 brightness) {
		if (this == field_16008) return 0;
		int m = brightness.field_34764;
		int r = (field_16011 >> 16 & 255) * m / 255;
		int g = (field_16011 >> 8 & 255) * m / 255;
		int b = (field_16011 & 255) * m / 255;
		return 0xFF000000 | b << 16 | g << 8 | r;
	}

	public enum class_6594 {
		/**
		 * The game's enum also has a fourth, darkest brightness, which this stub leaves out.
		 */
		field_34759(180), field_34760(220), field_34761(255);

		public final int field_34764;

		class_6594(int modifier) { this.field_34764 = modifier; }
	}
}
