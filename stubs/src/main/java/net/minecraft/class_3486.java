// Stand-in for the game's fluid tags (FluidTags): the fluid tag keys the mod names.
package net.minecraft;

public final class class_3486 {
	private static final class_5321<class_2378<class_3611>> FLUID = class_5321.createRegistryKey(new class_2960("minecraft", "fluid"));
	public static final class_6862<class_3611> field_15517 = create("water");
	public static final class_6862<class_3611> field_15518 = create("lava");

	private static class_6862<class_3611> create(String name) { return class_6862.method_40092(FLUID, new class_2960("minecraft", name)); }
}
