// Stand-in for the game's saved data (SavedData): level data saved as NBT under a name, with a dirty flag.
package net.minecraft;

public abstract class class_18 {
	private boolean dirty;

	public abstract class_2487 method_75(class_2487 tag);

	public void method_80() { setDirty(true); }

	public void setDirty(boolean dirty) { this.dirty = dirty; }

	public boolean isDirty() { return dirty; }
}
