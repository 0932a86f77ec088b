// Stand-in for JC's King Crimson stand: Diavolo's stand, summoned and shown, with no moves of its own here.
package net.arna.jcraft.common.entity.stand;

import java.util.Locale;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class KingCrimsonEntity extends StandEntity<KingCrimsonEntity, KingCrimsonEntity.State> {
	public static final StandData DATA = StandData.builder()
			.info(StandInfo.builder().name(class_2561.method_43471("entity.jcraft.king_crimson")).build())
			.summonData(SummonData.of(JSoundRegistry.TIME_ERASE))
			.build();
	public static final MoveSet<KingCrimsonEntity, State> MOVE_SET = MoveSetManager.create(JStandTypeRegistry.KING_CRIMSON, moves -> {}, KingCrimsonEntity.class, State.class);

	public KingCrimsonEntity(class_1937 level) { super(JStandTypeRegistry.KING_CRIMSON.get(), level); }

	@Override
	public KingCrimsonEntity getThis() { return this; }

	@Override
	protected State[] getStateValues() { return State.values(); }

	@Override
	public State getIdleState() { return State.IDLE; }

	@Override
	public State getBlockState() { return State.BLOCK; }

	public enum State implements StandAnimationState<KingCrimsonEntity> {
		IDLE(true), BLOCK(true);

		private final AzCommand command;

		State(boolean loop) {
			this.command = Attacks.createAnimationCommand("base_controller", "animation.king_crimson." + name().toLowerCase(Locale.ROOT),
					loop ? AzPlayBehaviors.LOOP : AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		}

		@Override
		public void playAnimation(KingCrimsonEntity attacker) { command.sendForEntity(attacker); }
	}
}
