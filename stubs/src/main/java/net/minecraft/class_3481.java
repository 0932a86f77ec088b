// Stand-in for the game's block tags (BlockTags): the block tag keys the mod names.
package net.minecraft;

public final class class_3481 {
	public static final class_6862<class_2248> field_15475 = create("logs");
	public static final class_6862<class_2248> field_15503 = create("leaves");
	public static final class_6862<class_2248> field_15480 = create("small_flowers");
	public static final class_6862<class_2248> field_20338 = create("tall_flowers");

	private static class_6862<class_2248> create(String name) { return class_6862.method_40092(class_7924.field_41254, new class_2960("minecraft", name)); }
}
