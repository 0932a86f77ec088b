// Stand-in for the game's block item (BlockItem): places its block where it is used.
package net.minecraft;

import net.minecraft.server.LoaderHooks;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block, class_1792.class_1793 properties) {
		super(properties);
		this.block = block;
		block.bindItem(this);
	}

	@Override
	public class_1269 method_7884(class_1838 context) { return place(new class_1750(context)); }

	public class_1269 place(class_1750 context) {
		class_2680 state = block.method_9605(context);
		if (state == null) return class_1269.field_5814;
		class_1937 level = context.getLevel();
		class_2338 pos = context.getClickedPos();
		class_2680 previous = level.method_8320(pos);
		// There is no check that the place position can be replaced and no placement sound, while
		// the game's BlockItem does both.
		if (!level.method_8652(pos, state, 11)) return class_1269.field_5814;
		if (LoaderHooks.placeRefused(level, context.method_8036())) {
			level.method_8652(pos, previous, 11);
			return class_1269.field_5814;
		}
		class_1799 stack = context.getItemInHand();
		block.method_9567(level, pos, level.method_8320(pos), context.method_8036(), stack);
		if (context.method_8036() == null || !context.method_8036().method_7337()) stack.method_7934(1);
		return class_1269.method_29236(level.field_9236);
	}
}
