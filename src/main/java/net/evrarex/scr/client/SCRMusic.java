package net.evrarex.scr.client;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.boss.DiavoloEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.registry.SCRSounds;
import net.evrarex.scr.shelter.ShelterRoom;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/**
 * Situational music. {@link #situational} picks the track for the current situation
 * (shelter, Diavolo, boss fight, Rome), {@link #tick} fades it in/out and restarts a
 * dropped stream after a short wait. The tracks play in the music sound category.
 */
public final class SCRMusic {

    /**
     * Track moves its volume by 1/FADE_TICKS per method_16896 call, so a full fade between 0 and 1
     * takes 20 calls.
     */
    static final int FADE_TICKS = 20;

    /** Ticks to wait before starting a track again after its stream stopped. */
    private static final int RETRY_TICKS = 20;

    /**
     * Kept across calls to choose the 24 or 48 search range; reset whenever the fight check is
     * skipped, so the next fight must come within 24 again.
     */
    private static boolean fighting;

    private SCRMusic() {}

    /**
     * Compared by identity in tick() to detect a level change.
     */
    @Nullable
    private static class_638 lastLevel;

    /** The wanted situational track: fight near the Requiem, Diavolo theme on his
     * encounter, Rome nearby, shelter theme inside, silence otherwise. */
    @Nullable
    public static class_3414 situational() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || !mc.field_1724.method_5805()
                || !SCRConfig.get(SCRConfig.MUSIC)) {
            fighting = false;
            return null;
        }
        if (mc.field_1687.method_27983() == ShelterRoom.DIM) {
            fighting = false; // re-arm: the next fight triggers again
            return SCRSounds.MUSIC_TURTLE.get();
        }
        class_238 near = mc.field_1724.method_5829();
        // Diavolo wins over the boss fight and leaves fighting untouched, so a running fight keeps
        // its 48 range afterwards.
        if (!mc.field_1687.method_8390(DiavoloEntity.class, near.method_1014(48.0),
                class_1309::method_5805).isEmpty()) {
            return SCRSounds.MUSIC_DIAVOLO.get();
        }
        // Hysteresis: 24 to enter, 48 to leave.
        double range = fighting ? 48.0 : 24.0;
        fighting = !mc.field_1687.method_8390(RequiemBossEntity.class, near.method_1014(range),
                class_1309::method_5805).isEmpty();
        if (fighting) {
            return SCRSounds.MUSIC_FIGHT.get();
        }
        // Rome plays only above intensity 0.5; at or below it there is silence.
        return RequiemFogClient.romeIntensity() > 0.5f ? SCRSounds.MUSIC_ROME.get() : null;
    }

    /** The playing track and the one still fading out after a switch. */
    @Nullable private static Track current;
    @Nullable private static Track fading;
    /**
     * Counted down only while a new track is waiting to start, so the wait begins once nothing is
     * fading.
     */
    private static int retry;

    /** @return whether one of our tracks is playing or fading out. */
    public static boolean tick() {
        class_310 mc = class_310.method_1551();
        // World change: stop and drop the old instances.
        if (mc.field_1687 != lastLevel) {
            lastLevel = mc.field_1687;
            clear();
        }
        class_3414 want = situational();
        // Finished instances are dropped first, so the checks below only see streams still
        // playing.
        if (fading != null && !mc.method_1483().method_4877(fading)) fading = null;
        if (current != null && !mc.method_1483().method_4877(current)) {
            current = null;
            retry = RETRY_TICKS; // the stream stopped: wait, then start over
        }
        // Any change of wanted track, including to null, fades the current one out instead of
        // cutting it.
        if (current != null && current.event != want) {
            current.fadeOut();
            fading = current;
            current = null;
        }
        if (current == null && want != null) {
            if (fading != null && fading.event == want) {
                fading.fadeIn(); // switched back mid-fade: reuse the instance
                current = fading;
                fading = null;
            } else if (fading == null && retry-- <= 0) {
                current = new Track(want);
                mc.method_1483().method_4873(current);
            }
        }
        return current != null || fading != null;
    }

    /** True only while the current track is that event and its stream is actually playing. */
    public static boolean isPlaying(class_3414 event) {
        return current != null && current.event == event
                && class_310.method_1551().method_1483().method_4877(current);
    }

    /** Stops our tracks and resets the state. */
    public static void clear() {
        class_310 mc = class_310.method_1551();
        if (current != null) mc.method_1483().method_4870(current);
        if (fading != null) mc.method_1483().method_4870(fading);
        current = fading = null;
        fighting = false;
        // With retry at 0 the next wanted track starts on the first tick after a clear.
        retry = 0;
    }

    /** One looping stream with its own fade envelope. */
    private static final class Track extends class_1101 {
        final class_3414 event;
        private float target = 1f;

        Track(class_3414 event) {
            super(event, class_3419.field_15253, class_1113.method_43221());
            this.event = event;
            this.field_5446 = true; // loop
            this.field_5451 = 0;
            this.field_5442 = 0f; // starts silent and fades in
            this.field_18936 = true;
            this.field_5440 = class_1113.class_1114.field_5478;
        }

        void fadeOut() { target = 0f; }
        void fadeIn() { target = 1f; }

        @Override
        public void method_16896() {
            if (field_5442 < target) {
                field_5442 = Math.min(target, field_5442 + 1f / FADE_TICKS);
            } else if (field_5442 > target) {
                field_5442 = Math.max(target, field_5442 - 1f / FADE_TICKS);
                // Only reached after fadeOut; once the stream ends here, tick() sees it stopped
                // and drops fading.
                if (field_5442 <= 0f) method_24876(); // fully faded out: end the stream
            }
        }

        @Override
        public boolean method_4785() { return true; }
    }
}
