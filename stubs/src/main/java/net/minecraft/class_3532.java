// Stand-in for the game's math helpers (Mth): floor, clamp, trig, lerp, angle wrapping and colour conversion.
package net.minecraft;

public final class class_3532 {
	/**
	 * Math.sin is used directly here, unlike the game, which reads a lookup table, so results can
	 * differ slightly.
	 */
	public static float method_15374(float value) { return (float) Math.sin(value); }

	public static float method_15362(float value) { return (float) Math.cos(value); }

	public static int method_15357(double value) { return (int) Math.floor(value); }

	public static int method_15386(float value) { return (int) Math.ceil(value); }

	public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

	public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

	public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

	public static double method_15349(double y, double x) { return Math.atan2(y, x); }

	public static double method_33723(double value) { return value * value; }

	public static double method_33825(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }

	public static float method_15393(float degrees) {
		float d = degrees % 360.0F;
		if (d >= 180.0F) d -= 360.0F;
		if (d < -180.0F) d += 360.0F;
		return d;
	}

	public static float method_15388(float current, float target, float max) { return target + method_15363(method_15393(current - target), -max, max); }

	public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }

	public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }

	public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }

	/**
	 * A min at or above max gives min here; the game has no such guard and throws when max is
	 * below min.
	 */
	public static int method_32751(class_5819 random, int min, int max) { return min >= max ? min : random.method_43048(max - min + 1) + min; }

	public static int method_15369(float hue, float saturation, float value) {
		float h = (hue - (float) Math.floor(hue)) * 6.0F, f = h - (float) Math.floor(h);
		float p = value * (1.0F - saturation), q = value * (1.0F - f * saturation), t = value * (1.0F - (1.0F - f) * saturation);
		float r, g, b;
		switch ((int) h % 6) {
			case 0 -> { r = value; g = t; b = p; }
			case 1 -> { r = q; g = value; b = p; }
			case 2 -> { r = p; g = value; b = t; }
			case 3 -> { r = p; g = q; b = value; }
			case 4 -> { r = t; g = p; b = value; }
			default -> { r = value; g = p; b = q; }
		}
		return method_15340((int) (r * 255.0F), 0, 255) << 16 | method_15340((int) (g * 255.0F), 0, 255) << 8 | method_15340((int) (b * 255.0F), 0, 255);
	}
}
