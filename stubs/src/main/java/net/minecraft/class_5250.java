// Stand-in for the game's mutable text component (MutableComponent): appends children and applies styles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
	private final class_7417 contents;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 currentStyle = class_2583.field_24360;

	public class_5250(class_7417 contents) {
		this.contents = contents;
	}

	@Override
	public class_7417 method_10851() { return contents; }

	@Override
	public class_2583 getStyle() { return currentStyle; }

	@Override
	public List<class_2561> method_10855() { return siblings; }

	public class_5250 setStyle(class_2583 style) {
		this.currentStyle = style;
		return this;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

	public class_5250 method_27696(class_2583 style) { return setStyle(style.applyTo(currentStyle)); }

	public class_5250 method_27694(UnaryOperator<class_2583> operator) { return setStyle(operator.apply(currentStyle)); }

	public class_5250 method_27692(class_124 format) { return setStyle(currentStyle.applyFormat(format)); }

	public class_5250 method_27695(class_124... formats) {
		class_2583 style = currentStyle;
		for (class_124 format : formats) style = style.applyFormat(format);
		return setStyle(style);
	}

	@Override
	public boolean equals(Object o) { return o instanceof class_5250 c && c.contents.equals(contents) && c.currentStyle.equals(currentStyle) && c.siblings.equals(siblings); }

	@Override
	public int hashCode() { return java.util.Objects.hash(contents, currentStyle, siblings); }

	@Override
	public String toString() { return "MutableComponent{contents=" + contents + ", siblings=" + siblings + ", style=" + currentStyle + "}"; }
}
