// Stand-in for the game's block place context (BlockPlaceContext): where a held block item places its block.
package net.minecraft;

public class class_1750 extends class_1838 {
	private final class_2338 placePos;

	public class_1750(class_1838 context) {
		super(context.getLevel(), context.method_8036(), context.getHand(), context.getItemInHand(), context.getHitResult());
		this.placePos = context.getClickedPos().method_10093(context.getClickedFace());
	}

	@Override
	public class_2338 getClickedPos() { return placePos; }
}
