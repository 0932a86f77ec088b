// Stand-in for the game's mob effect instance (MobEffectInstance): effect, duration, amplifier and flags.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1293 {
	private final class_1291 effect;
	private int duration;
	private int amplifier;
	private boolean ambient;
	private boolean visible;
	private boolean showIcon;

	public class_1293(class_1291 effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

	public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }

	public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
	}

	public class_1291 method_5579() { return effect; }

	public int getDuration() { return duration; }

	public int method_5578() { return amplifier; }

	public boolean method_5592() { return showIcon; }

	/**
	 * Unlike the game's instance, this keeps no hidden effect: when a stronger but shorter effect
	 * replaces this one, the game resumes the old one after it ends, while here the old one is
	 * lost.
	 */
	public boolean update(class_1293 other) {
		boolean changed = false;
		if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
			amplifier = other.amplifier;
			duration = other.duration;
			changed = true;
		}
		if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
			ambient = other.ambient;
			visible = other.visible;
			showIcon = other.showIcon;
			changed = true;
		}
		return changed;
	}

	public boolean tick(class_1309 entity) {
		if (duration <= 0) return false;
		if (effect.method_5552(duration, amplifier)) effect.method_5572(entity, amplifier);
		duration--;
		return duration > 0;
	}

	public class_2487 save(class_2487 tag) {
		tag.method_10582("id", String.valueOf(class_7923.MOB_EFFECTS.method_10221(effect)));
		tag.method_10567("Amplifier", (byte) amplifier);
		tag.method_10569("Duration", duration);
		tag.method_10556("Ambient", ambient);
		tag.method_10556("ShowParticles", visible);
		tag.method_10556("ShowIcon", showIcon);
		return tag;
	}

	@Nullable
	public static class_1293 load(class_2487 tag) {
		class_2960 id = class_2960.method_12829(tag.method_10558("id"));
		class_1291 effect = id == null ? null : class_7923.MOB_EFFECTS.method_10223(id);
		if (effect == null) return null;
		return new class_1293(effect, tag.method_10550("Duration"), tag.method_10571("Amplifier"), tag.method_10577("Ambient"), tag.method_10577("ShowParticles"), tag.method_10577("ShowIcon"));
	}

	@Override
	public String toString() { return effect.getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
