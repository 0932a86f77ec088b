// Stand-in for the game's camera type (CameraType): first person, third person behind, third person in front.
package net.minecraft;

public enum class_5498 {
	FIRST_PERSON(true), THIRD_PERSON(false);

	private final boolean firstPerson;

	class_5498(boolean firstPerson) { this.firstPerson = firstPerson; }

	public boolean method_31034() { return firstPerson; }
}
