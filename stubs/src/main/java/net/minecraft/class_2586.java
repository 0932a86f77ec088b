// Stand-in for the game's block entity (BlockEntity): data kept at a block position, saved as NBT.
package net.minecraft;

public class class_2586 {
	private final class_2591<?> type;
	protected final class_2338 field_11867;
	protected class_1937 field_11863;
	private class_2680 blockState;
	private boolean removed;
	private int changes;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		this.type = type;
		this.field_11867 = pos.method_10062();
		this.blockState = state;
	}

	public class_2680 method_11010() { return blockState; }

	public void method_31662(class_1937 level) { this.field_11863 = level; }

	public void method_31664(class_2680 state) { this.blockState = state; }

	public void method_11014(class_2487 tag) {}

	protected void method_11007(class_2487 tag) {}

	public void method_5431() { changes++; }

	public void method_11012() { this.removed = true; }
}
