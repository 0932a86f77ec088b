// Stand-in for the game's fluid state (FluidState): the fluid in a block, if any.
package net.minecraft;

public class class_3610 {
	private final class_3611 fluid;

	class_3610(class_3611 fluid) { this.fluid = fluid; }

	public boolean method_15769() { return fluid == class_3611.EMPTY; }

	public boolean method_15767(class_6862<class_3611> tag) { return fluid.tags.contains(tag.comp_327()); }
}
