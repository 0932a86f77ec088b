// Stand-in for the game's block-entity block (BaseEntityBlock): a block whose states hold a block entity.
package net.minecraft;

public abstract class class_2237 extends class_2248 {
	protected class_2237(class_4970.class_2251 properties) { super(properties); }

	public abstract class_2586 method_10123(class_2338 pos, class_2680 state);

	@Override
	public class_2464 method_9604(class_2680 state) { return class_2464.INVISIBLE; }
}
