// Stand-in for the game's text component (Component): contents, style and children, with literal and translatable factories.
package net.minecraft;

import java.util.List;

public interface class_2561 {
	class_7417 method_10851();

	class_2583 getStyle();

	List<class_2561> method_10855();

	default String getString() {
		StringBuilder sb = new StringBuilder(method_10851().text());
		for (class_2561 sibling : method_10855()) sb.append(sibling.getString());
		return sb.toString();
	}

	default class_5250 plainCopy() { return new class_5250(method_10851()); }

	/**
	 * Copies every sibling recursively, while the game's copy puts the same sibling objects into a
	 * new list.
	 */
	default class_5250 method_27661() {
		class_5250 copy = plainCopy().setStyle(getStyle());
		for (class_2561 sibling : method_10855()) copy.method_10852(sibling.method_27661());
		return copy;
	}

	static class_5250 method_43473() { return new class_5250(new Literal("")); }

	static class_5250 method_43470(String text) { return new class_5250(new Literal(text)); }

	static class_5250 method_43471(String key) { return new class_5250(new class_2588(key, null, new Object[0])); }

	static class_5250 method_43469(String key, Object... args) { return new class_5250(new class_2588(key, null, args)); }

	static class_5250 method_48321(String key, String fallback) { return new class_5250(new class_2588(key, fallback, new Object[0])); }

	record Literal(String text) implements class_7417 {}
}
