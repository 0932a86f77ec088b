// Stand-in for the game's entity attribute (Attribute): a translation key and a default value.
package net.minecraft;

public class class_1320 {
	private final String field_23714;
	private final double field_23713;

	protected class_1320(String descriptionId, double defaultValue) {
		this.field_23714 = descriptionId;
		this.field_23713 = defaultValue;
	}

	public double method_26858() { return field_23713; }

	public double method_6165(double value) { return value; }

	public String method_26830() { return field_23714; }
}
