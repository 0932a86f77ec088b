// Stand-in for the game's sound event (SoundEvent): a sound id.
package net.minecraft;

public class class_3414 {
	private final class_2960 location;

	private class_3414(class_2960 location) {
		this.location = location;
	}

	public static class_3414 method_47908(class_2960 location) { return new class_3414(location); }

	public class_2960 getLocation() { return location; }

	@Override
	public String toString() { return "SoundEvent[" + location + "]"; }
}
