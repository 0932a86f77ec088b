// Stand-in for the game's block-ignore processor (BlockIgnoreProcessor): leaves some blocks out when a template is placed.
package net.minecraft;

import java.util.List;

public class class_3793 {
	public static final class_3793 field_16718 = new class_3793(List.of(new class_2960("minecraft", "structure_block")));
	private final List<class_2960> ignored;

	public class_3793(List<class_2960> ignored) { this.ignored = List.copyOf(ignored); }

	boolean ignores(class_2680 state) { return ignored.contains(class_2246.idOf(state.method_26204())); }
}
