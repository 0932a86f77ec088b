// Stand-in for the game's entity attribute (Attribute): a translation key and a default value.
package net.minecraft;

public class class_1320 {
	private final String descriptionId;
	private final double defaultValue;

	protected class_1320(String descriptionId, double defaultValue) {
		this.descriptionId = descriptionId;
		this.defaultValue = defaultValue;
	}

	public double getDefaultValue() { return defaultValue; }

	public double sanitize(double value) { return value; }

	public String getDescriptionId() { return descriptionId; }
}
