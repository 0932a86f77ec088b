// Stand-in for the game's simple sound instance (SimpleSoundInstance): a one-off sound, such as a UI click.
package net.minecraft;

public class class_1109 extends class_1102 {
	public class_1109(class_3414 event, class_3419 source, float volume, float pitch, class_5819 random, boolean looping, int delay, class_1113.class_1114 attenuation, boolean relative) {
		super(event, source, random);
		this.field_5442 = volume;
		this.pitch = pitch;
		this.field_5446 = looping;
		this.field_5451 = delay;
		this.field_5440 = attenuation;
		this.field_18936 = relative;
	}

	public static class_1109 method_47978(class_6880<class_3414> event, float pitch) {
		return new class_1109(event.comp_349(), class_3419.MASTER, 0.25F, pitch, class_1113.method_43221(), false, 0, class_1113.class_1114.field_5478, true);
	}
}
