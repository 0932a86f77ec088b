// Stand-in for the game's mutable text component (MutableComponent): appends children and applies styles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
	private final class_7417 field_39005;
	private final List<class_2561> field_25312 = new ArrayList<>();
	private class_2583 field_24362 = class_2583.field_24360;

	public class_5250(class_7417 contents) {
		this.field_39005 = contents;
	}

	@Override
	public class_7417 method_10851() { return field_39005; }

	@Override
	public class_2583 method_10866() { return field_24362; }

	@Override
	public List<class_2561> method_10855() { return field_25312; }

	public class_5250 method_10862(class_2583 style) {
		this.field_24362 = style;
		return this;
	}

	public class_5250 method_10852(class_2561 sibling) {
		field_25312.add(sibling);
		return this;
	}

	public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

	public class_5250 method_27696(class_2583 style) { return method_10862(style.method_27702(field_24362)); }

	public class_5250 method_27694(UnaryOperator<class_2583> operator) { return method_10862(operator.apply(field_24362)); }

	public class_5250 method_27692(class_124 format) { return method_10862(field_24362.method_27706(format)); }

	public class_5250 method_27695(class_124... formats) {
		class_2583 style = field_24362;
		for (class_124 format : formats) style = style.method_27706(format);
		return method_10862(style);
	}

	@Override
	public boolean equals(Object o) { return o instanceof class_5250 c && c.field_39005.equals(field_39005) && c.field_24362.equals(field_24362) && c.field_25312.equals(field_25312); }

	@Override
	public int hashCode() { return java.util.Objects.hash(field_39005, field_24362, field_25312); }

	@Override
	public String toString() { return "MutableComponent{contents=" + field_39005 + ", siblings=" + field_25312 + ", style=" + field_24362 + "}"; }
}
