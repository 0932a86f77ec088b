// Stand-in for the game's sound event (SoundEvent): a sound id.
package net.minecraft;

public class class_3414 {
	private final class_2960 field_15013;

	private class_3414(class_2960 location) {
		this.field_15013 = location;
	}

	public static class_3414 method_47908(class_2960 location) { return new class_3414(location); }

	public class_2960 method_14833() { return field_15013; }

	@Override
	public String toString() { return "SoundEvent[" + field_15013 + "]"; }
}
