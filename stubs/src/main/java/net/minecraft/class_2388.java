// Stand-in for the game's block particle options (BlockParticleOption): a block-textured particle.
package net.minecraft;

public class class_2388 implements class_2394 {
	private final class_2396<class_2388> field_11181;
	private final class_2680 field_11180;

	public class_2388(class_2396<class_2388> type, class_2680 state) {
		this.field_11181 = type;
		this.field_11180 = state;
	}

	@Override
	public class_2396<class_2388> method_10295() { return field_11181; }

	@Override
	public String toString() { return field_11181 + " " + field_11180; }
}
