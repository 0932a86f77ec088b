// Stand-in for the game's model resource location (ModelResourceLocation): a model id with a variant, "inventory" naming an item model.
package net.minecraft;

public class class_1091 extends class_2960 {
	private final String variant;

	public class_1091(class_2960 id, String variant) {
		super(id.method_12836(), id.method_12832());
		this.variant = variant;
	}

	public String getVariant() { return variant; }

	@Override
	public boolean equals(Object o) { return o instanceof class_1091 other && super.equals(other) && variant.equals(other.variant); }

	@Override
	public int hashCode() { return super.hashCode() * 31 + variant.hashCode(); }

	@Override
	public String toString() { return super.toString() + "#" + variant; }
}
