// Stand-in for the game's ranged attribute (RangedAttribute): values are clamped to [min, max].
package net.minecraft;

public class class_1329 extends class_1320 {
	private final double field_23716;
	private final double field_23715;

	public class_1329(String descriptionId, double defaultValue, double min, double max) {
		super(descriptionId, defaultValue);
		this.field_23716 = min;
		this.field_23715 = max;
	}

	public double method_35062() { return field_23715; }

	@Override
	public double sanitize(double value) { return Double.isNaN(value) ? field_23716 : Math.max(field_23716, Math.min(field_23715, value)); }
}
