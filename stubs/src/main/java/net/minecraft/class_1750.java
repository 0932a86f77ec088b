// Stand-in for the game's block place context (BlockPlaceContext): where a held block item places its block.
package net.minecraft;

public class class_1750 extends class_1838 {
	private final class_2338 field_7904;

	public class_1750(class_1838 context) {
		super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
		this.field_7904 = context.method_8037().method_10093(context.method_8038());
	}

	@Override
	public class_2338 method_8037() { return field_7904; }
}
