// Stand-in for the game's block entity (BlockEntity): data kept at a block position, saved as NBT.
package net.minecraft;

public class class_2586 {
	private class_2680 blockState;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { this.blockState = state; }

	public class_2680 method_11010() { return blockState; }

	public void setBlockState(class_2680 state) { this.blockState = state; }

	public void method_11014(class_2487 tag) {}

	protected void method_11007(class_2487 tag) {}

	public void method_5431() {}
}
