// Stand-in for the game's tickable sound base (AbstractTickableSoundInstance): a sound instance that can stop itself.
package net.minecraft;

public abstract class class_1101 extends class_1102 implements class_1117 {
	private boolean stopped;

	protected class_1101(class_3414 event, class_3419 source, class_5819 random) { super(event, source, random); }

	@Override
	public boolean isStopped() { return stopped; }

	protected final void method_24876() { stopped = true; }
}
