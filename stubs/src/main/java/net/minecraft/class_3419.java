// Stand-in for the game's sound source (SoundSource): the volume category of a sound.
package net.minecraft;

public enum class_3419 {
	field_15250("master"), field_15253("music"), field_15245("block"), field_15251("hostile"), field_15254("neutral"), field_15248("player");

	private final String field_15249;

	class_3419(String name) {
		this.field_15249 = name;
	}

	@Override
	public String toString() { return field_15249; }
}
