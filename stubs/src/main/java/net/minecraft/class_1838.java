// Stand-in for the game's item use-on-block context (UseOnContext): who used which stack on which block face.
package net.minecraft;

public class class_1838 {
	private final class_1657 player;
	private final class_1268 hand;
	private final class_3965 hitResult;
	private final class_1937 level;
	private final class_1799 heldStack;

	public class_1838(class_1657 player, class_1268 hand, class_3965 hitResult) {
		this(player.method_37908(), player, hand, player.method_5998(hand), hitResult);
	}

	protected class_1838(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hitResult) {
		this.player = player;
		this.hand = hand;
		this.hitResult = hitResult;
		this.heldStack = stack;
		this.level = level;
	}

	protected final class_3965 getHitResult() { return hitResult; }

	public class_2338 getClickedPos() { return hitResult.method_17777(); }

	public class_2350 getClickedFace() { return hitResult.method_17780(); }

	public class_1799 getItemInHand() { return heldStack; }

	public class_1657 method_8036() { return player; }

	public class_1268 getHand() { return hand; }

	public class_1937 getLevel() { return level; }

	public class_2350 method_8042() { return player == null ? class_2350.field_11043 : class_2350.fromYRot(player.method_36454()); }
}
