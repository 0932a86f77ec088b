// Stand-in for the game's music manager (MusicManager): starts the game music after a delay and forgets a track once it has stopped.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1142 {
	private static final class_3414 GAME_MUSIC = class_3414.method_47908(new class_2960("minecraft", "music.game"));
	private final class_5819 random = class_5819.create();
	private final class_310 field_5575;
	@Nullable
	private class_1113 field_5574;
	private int nextSongDelay = 100;

	public class_1142(class_310 client) { this.field_5575 = client; }

	public void method_18669() {
		if (field_5574 != null && !field_5575.method_1483().method_4877(field_5574)) {
			field_5574 = null;
			nextSongDelay = 12000 + random.method_43048(12000);
		}
		if (field_5574 == null && nextSongDelay-- <= 0) startPlaying(GAME_MUSIC);
	}

	public void startPlaying(class_3414 music) {
		field_5574 = new class_1109(music, class_3419.field_15253, 1.0F, 1.0F, random, false, 0, class_1113.class_1114.field_5478, true);
		field_5575.method_1483().method_4873(field_5574);
	}

}
