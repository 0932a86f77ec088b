// Stand-in for the game's block hit result (BlockHitResult): a ray hit on a block face, or a miss.
package net.minecraft;

public class class_3965 extends class_239 {
	private final class_2350 direction;
	private final class_2338 blockPos;
	private final boolean miss;

	public class_3965(class_243 location, class_2350 direction, class_2338 blockPos, boolean inside) {
		this(false, location, direction, blockPos);
	}

	private class_3965(boolean miss, class_243 location, class_2350 direction, class_2338 blockPos) {
		super(location);
		this.miss = miss;
		this.direction = direction;
		this.blockPos = blockPos;
	}

	public static class_3965 miss(class_243 location, class_2350 direction, class_2338 pos) { return new class_3965(true, location, direction, pos); }

	public class_2338 method_17777() { return blockPos; }

	public class_2350 method_17780() { return direction; }

	@Override
	public class_240 method_17783() { return miss ? class_240.field_1333 : class_240.BLOCK; }
}
