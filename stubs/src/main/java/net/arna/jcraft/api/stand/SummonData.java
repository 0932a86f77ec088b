// Stand-in for JC's summon data: the sound a stand makes when summoned and how long its summon animation lasts.
package net.arna.jcraft.api.stand;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import dev.architectury.registry.registries.RegistrySupplier;
import java.util.function.Supplier;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

public final class SummonData {
	public static final int DEFAULT_ANIM_DURATION = 20;
	public static final Codec<SummonData> CODEC = RecordCodecBuilder.create(i -> i.group(
			class_2960.field_25139.fieldOf("sound").forGetter(SummonData::getSoundId),
			Codec.INT.optionalFieldOf("anim_duration", DEFAULT_ANIM_DURATION).forGetter(SummonData::getAnimDuration)
	).apply(i, (id, d) -> new SummonData(id, () -> class_3414.method_47908(id), d)));

	private final class_2960 soundId;
	private final Supplier<class_3414> sound;
	private final int animDuration;

	private SummonData(class_2960 soundId, Supplier<class_3414> sound, int animDuration) {
		this.soundId = soundId;
		this.sound = sound;
		this.animDuration = animDuration;
	}

	public static SummonData of(RegistrySupplier<class_3414> sound) { return new SummonData(sound.getId(), sound::get, DEFAULT_ANIM_DURATION); }

	static SummonData standard() { return of(JSoundRegistry.STAND_SUMMON); }

	public class_2960 getSoundId() { return soundId; }

	public class_3414 getSound() { return sound.get(); }

	public int getAnimDuration() { return animDuration; }
}
