/*
 * Drives the client music choice through one player's run: a remembered Rome zone, a nearby
 * Diavolo, a Requiem boss at several distances, the music option switched off and on, and the
 * shelter dimension. Tracks are looked up in the sound manager's played list, and a track counts
 * as playing only while that manager still reports it active. Fades are checked by volume at set
 * tick counts. A fresh class_1142 shows the game's own music being stopped while a situational
 * track runs.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRSounds;
import net.evrarex.scr.shelter.ShelterRoom;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1113;
import net.minecraft.class_1142;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3414;

import org.junit.jupiter.api.Test;

/** Job 63: the client's music manager tick, through MusicManagerMixin, plays SCRMusic's situational track with its fades. */
class SCRMusicTest {
	/**
	 * Walks the played list from its newest entry back, so a sound started twice yields its latest
	 * stream; returns null when that sound was never started.
	 */
	static class_1113 track(RegistrySupplier<class_3414> music) {
		List<class_1113> played = class_310.method_1551().method_1483().played();
		for (int i = played.size() - 1; i >= 0; i--) if (played.get(i).getLocation().equals(music.get().getLocation())) return played.get(i);
		return null;
	}

	static boolean playing(RegistrySupplier<class_3414> music) {
		class_1113 track = track(music);
		return track != null && class_310.method_1551().method_1483().method_4877(track);
	}

	/**
	 * Creates a mob of the given type in the player's level, calls method_5977(true) on it, puts
	 * it dx blocks along x from the player at his height, and adds it to the level.
	 */
	static <T extends class_1308> T mob(class_1299<T> type, class_3222 p, double dx) {
		T mob = type.method_5883(p.method_51469());
		mob.method_5977(true);
		mob.method_5814(p.method_23317() + dx, p.method_23318(), p.method_23321());
		p.method_51469().method_8649(mob);
		return mob;
	}

	@Test
	void romeDiavoloTheFightAndTheShelterEachHaveTheirTrack() {
		class_3222 p = TestGame.joinClient("Music63");
		p.method_7336(class_1934.field_9219);
		p.method_5814(-62000.5, 64, 0.5);
		RomeZones.remember(p.method_51469(), new class_3341(-62050, 50, -50, -61950, 100, 50));
		// The value until returns must be above 15, so the Rome track is not expected at once but
		// only after the zone's fog has built up.
		assertTrue(BossArena.until(() -> playing(SCRSounds.MUSIC_ROME), 60) > 15, "Rome, once its fog passes 0.5");
		TestGame.tick(20);

		var diavolo = mob(SCREntityTypes.DIAVOLO.get(), p, 30);
		TestGame.tick(10);
		// Ten ticks into a 20-tick fade: volume 1 − 10/20 = 0.5.
		assertEquals(0.5f, track(SCRSounds.MUSIC_ROME).getVolume(), 0.01f, "fading out over 20 ticks");
		assertFalse(playing(SCRSounds.MUSIC_DIAVOLO), "the next track waits for the fade");
		// 10 + 11 = 21 ticks, one past the end of the fade, so the Diavolo track has taken over.
		TestGame.tick(11);
		assertTrue(playing(SCRSounds.MUSIC_DIAVOLO) && !playing(SCRSounds.MUSIC_ROME));

		RequiemBossEntity boss = mob(SCREntityTypes.REQUIEM_BOSS.get(), p, -30);
		diavolo.method_31472();
		// Diavolo is discarded and the boss is still 30 blocks off, so after 22 ticks the Rome
		// track returns.
		TestGame.tick(22);
		assertTrue(playing(SCRSounds.MUSIC_ROME), "a boss 30 blocks away is no fight yet");
		boss.method_5814(p.method_23317() - 20, p.method_23318(), p.method_23321());
		TestGame.tick(22);
		class_1113 fight = track(SCRSounds.MUSIC_FIGHT);
		assertTrue(playing(SCRSounds.MUSIC_FIGHT));
		TestGame.tick(20);
		SCRConfig.MUSIC.set(false);
		TestGame.tick(1);
		// One tick of fading at 1/20 per tick: 1 − 0.05 = 0.95.
		assertEquals(0.95f, fight.getVolume(), 0.01f, "music.enabled off fades it out");
		SCRConfig.MUSIC.set(true);
		TestGame.tick(1);
		assertSame(fight, track(SCRSounds.MUSIC_FIGHT));
		// Turning music back on reuses the stream captured above, and one tick of fade-in takes
		// 0.95 back to 1.
		assertEquals(1f, fight.getVolume(), "back mid-fade: the same stream fades in again");
		boss.method_5814(p.method_23317() - 30, p.method_23318(), p.method_23321());
		TestGame.tick(2);
		// At 30 blocks the fight track stays on, because the fight only ends past 48 blocks.
		assertTrue(playing(SCRSounds.MUSIC_FIGHT), "a fight lasts until 48 blocks");

		class_1142 manager = new class_1142(class_310.method_1551());
		manager.startPlaying(class_3414.method_47908(new class_2960("minecraft", "music.game")));
		List<class_1113> played = class_310.method_1551().method_1483().played();
		class_1113 game = played.get(played.size() - 1);
		// Calling method_18669 on this second manager while the fight track plays must stop the
		// game track it has just started.
		manager.method_18669();
		assertFalse(class_310.method_1551().method_1483().method_4877(game), "the game's own music stops meanwhile");

		p.method_14251(TestGame.server().method_3847(ShelterRoom.DIM), p.method_23317(), 64, p.method_23321(), 0, 0);
		TestGame.tick(1);
		// One tick after the dimension change the shelter track has replaced the fight, with no
		// fade wait.
		assertTrue(playing(SCRSounds.MUSIC_TURTLE) && !playing(SCRSounds.MUSIC_FIGHT), "in the shelter, at once");
		boss.method_31472();
		TestGame.server().leavePlayer(p);
	}
}
