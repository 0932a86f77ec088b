// Stand-in for the game's numeric NBT tag (NumericTag): a number read as any primitive.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
	public abstract Number method_10702();

	public byte method_10698() { return method_10702().byteValue(); }

	public short method_10696() { return method_10702().shortValue(); }

	public int method_10701() { return method_10702().intValue(); }

	public long method_10699() { return method_10702().longValue(); }

	public float method_10700() { return method_10702().floatValue(); }

	public double method_10697() { return method_10702().doubleValue(); }

	@Override
	public String method_10714() { return toString(); }

	@Override
	public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((class_2514) o).method_10702().equals(method_10702()); }

	@Override
	public int hashCode() { return method_10702().hashCode(); }
}
