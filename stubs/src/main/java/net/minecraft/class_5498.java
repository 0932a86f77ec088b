// Stand-in for the game's camera type (CameraType): first person, third person behind, third person in front.
package net.minecraft;

public enum class_5498 {
	field_26664(true, false), field_26665(false, false), field_26666(false, true);

	private final boolean firstPerson, mirrored;

	class_5498(boolean firstPerson, boolean mirrored) {
		this.firstPerson = firstPerson;
		this.mirrored = mirrored;
	}

	public boolean method_31034() { return firstPerson; }

	public boolean method_31035() { return mirrored; }
}
