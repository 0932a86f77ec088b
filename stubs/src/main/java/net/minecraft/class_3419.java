// Stand-in for the game's sound source (SoundSource): the volume category of a sound.
package net.minecraft;

public enum class_3419 {
	MASTER("master"), field_15253("music"), field_15245("block"), field_15251("hostile"), field_15254("neutral"), field_15248("player");

	private final String sourceName;

	class_3419(String name) {
		this.sourceName = name;
	}

	@Override
	public String toString() { return sourceName; }
}
