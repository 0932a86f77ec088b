// Stand-in for JC's play-sound action: a move action that plays a sound at the stand.
package net.arna.jcraft.common.attack.actions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Set;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.core.MoveAction;
import net.arna.jcraft.api.attack.core.MoveActionType;
import net.arna.jcraft.api.attack.core.RunMoment;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public final class PlaySoundAction extends MoveAction<PlaySoundAction, IAttacker<?, ?>> {
	private final class_3414 sound;
	private final float volume;
	private final float pitch;

	private PlaySoundAction(class_3414 sound, float volume, float pitch) {
		this.sound = sound;
		this.volume = volume;
		this.pitch = pitch;
	}

	public static PlaySoundAction playSound(class_3414 sound, float volume, float pitch) { return new PlaySoundAction(sound, volume, pitch); }

	@Override
	public void perform(IAttacker<?, ?> attacker, class_1309 user, Set<class_1309> targets) {
		class_1309 body = attacker.getBaseEntity();
		if (body.method_37908().field_9236) return;
		body.method_37908().method_43128(null, body.method_23317(), body.method_23318(), body.method_23321(), sound, class_3419.field_15248, volume, pitch);
	}

	@Override
	public MoveActionType<PlaySoundAction> getType() { return Type.INSTANCE; }

	public static final class Type extends MoveActionType<PlaySoundAction> {
		public static final Type INSTANCE = new Type();
		private static final Codec<PlaySoundAction> CODEC = RecordCodecBuilder.create(i -> i.group(
				RunMoment.CODEC.optionalFieldOf("run_moment", RunMoment.ON_STRIKE).forGetter(MoveAction::getRunMoment),
				class_2960.field_25139.fieldOf("sound").forGetter(a -> a.sound.getLocation()),
				Codec.FLOAT.optionalFieldOf("volume", 1.0f).forGetter(a -> a.volume),
				Codec.FLOAT.optionalFieldOf("pitch", 1.0f).forGetter(a -> a.pitch)
		).apply(i, (m, s, v, p) -> {
			PlaySoundAction action = new PlaySoundAction(class_3414.method_47908(s), v, p);
			action.setRunMoment(m);
			return action;
		}));

		private Type() {}

		@Override
		public Codec<PlaySoundAction> getCodec() { return CODEC; }
	}
}
