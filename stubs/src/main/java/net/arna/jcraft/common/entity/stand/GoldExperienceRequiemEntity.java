// Stand-in for JC's Gold Experience Requiem stand: a close-range stand with a jab and a barrage.
package net.arna.jcraft.common.entity.stand;

import java.util.Locale;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.attack.moves.shared.BarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class GoldExperienceRequiemEntity extends StandEntity<GoldExperienceRequiemEntity, GoldExperienceRequiemEntity.State> {
	public static final StandData DATA = StandData.builder()
			.info(StandInfo.builder().name(class_2561.method_43471("entity.jcraft.gold_experience_requiem")).build())
			.summonData(SummonData.of(JSoundRegistry.GER_SUMMON))
			.build();
	public static final SimpleAttack<GoldExperienceRequiemEntity> JAB = SimpleAttack.<GoldExperienceRequiemEntity>lightAttack(5, 9, 1.0f, 4.0f, 12, 0.2f, 0.0f)
			.withInfo(moveName("jab"), moveDescription("jab"));
	public static final BarrageAttack<GoldExperienceRequiemEntity> BARRAGE = new BarrageAttack<GoldExperienceRequiemEntity>(240, 4, 44, 1.0f, 1.0f, 15, 1.5f, 0.15f, 0.0f, 2)
			.withSound(JSoundRegistry.GE_BARRAGE).withImpactSound(JSoundRegistry.IMPACT_1).withInfo(moveName("barrage"), moveDescription("barrage"));
	public static final MoveSet<GoldExperienceRequiemEntity, State> MOVE_SET = MoveSetManager.create(JStandTypeRegistry.GOLD_EXPERIENCE_REQUIEM, GoldExperienceRequiemEntity::registerMoves, GoldExperienceRequiemEntity.class, State.class);

	public GoldExperienceRequiemEntity(class_1937 level) { super(JStandTypeRegistry.GOLD_EXPERIENCE_REQUIEM.get(), level); }

	private static void registerMoves(MoveMap<GoldExperienceRequiemEntity, State> moves) {
		moves.registerImmediate(MoveClass.LIGHT, JAB, State.JAB);
		moves.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
	}

	private static class_2561 moveName(String move) { return class_2561.method_43471("move.jcraft.gold_experience_requiem." + move + ".name"); }

	private static class_2561 moveDescription(String move) { return class_2561.method_43471("move.jcraft.gold_experience_requiem." + move + ".description"); }

	@Override
	public GoldExperienceRequiemEntity getThis() { return this; }

	@Override
	protected State[] getStateValues() { return State.values(); }

	@Override
	public State getIdleState() { return State.IDLE; }

	@Override
	public State getBlockState() { return State.BLOCK; }

	public enum State implements StandAnimationState<GoldExperienceRequiemEntity> {
		IDLE(true), BLOCK(true), JAB(false), BARRAGE(false);

		private final AzCommand command;

		State(boolean loop) {
			this.command = Attacks.createAnimationCommand("base_controller", "animation.gold_experience_requiem." + name().toLowerCase(Locale.ROOT),
					loop ? AzPlayBehaviors.LOOP : AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		}

		@Override
		public void playAnimation(GoldExperienceRequiemEntity attacker) { command.sendForEntity(attacker); }
	}
}
