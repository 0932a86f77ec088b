// Stand-in for the codec library's lifecycle (Lifecycle): whether registered data is stable or experimental.
package com.mojang.serialization;

public final class Lifecycle {
	private static final Lifecycle STABLE = new Lifecycle("Stable");
	private final String name;

	private Lifecycle(String name) {
		this.name = name;
	}

	public static Lifecycle stable() { return STABLE; }

	@Override
	public String toString() { return name; }
}
