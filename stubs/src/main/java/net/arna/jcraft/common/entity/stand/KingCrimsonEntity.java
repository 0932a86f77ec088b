// Stand-in for JC's King Crimson stand: a close-range stand with a chop, a heavy punch and a barrage.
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

public class KingCrimsonEntity extends StandEntity<KingCrimsonEntity, KingCrimsonEntity.State> {
	public static final StandData DATA = StandData.builder()
			.info(StandInfo.builder().name(class_2561.method_43471("entity.jcraft.king_crimson")).build())
			.summonData(SummonData.of(JSoundRegistry.TIME_ERASE))
			.build();
	public static final SimpleAttack<KingCrimsonEntity> CHOP = SimpleAttack.<KingCrimsonEntity>lightAttack(6, 11, 1.0f, 4.5f, 12, 0.3f, 0.0f)
			.withInfo(moveName("chop"), moveDescription("chop"));
	public static final SimpleAttack<KingCrimsonEntity> DONUT = new SimpleAttack<KingCrimsonEntity>(160, 14, 26, 1.25f, 9.0f, 30, 1.25f, 1.2f, 0.0f)
			.withHyperArmor().withInfo(moveName("donut"), moveDescription("donut"));
	public static final BarrageAttack<KingCrimsonEntity> BARRAGE = new BarrageAttack<KingCrimsonEntity>(240, 6, 32, 1.0f, 0.9f, 15, 1.5f, 0.15f, 0.0f, 3)
			.withInfo(moveName("barrage"), moveDescription("barrage"));
	public static final MoveSet<KingCrimsonEntity, State> MOVE_SET = MoveSetManager.create(JStandTypeRegistry.KING_CRIMSON, KingCrimsonEntity::registerMoves, KingCrimsonEntity.class, State.class);

	public KingCrimsonEntity(class_1937 level) { super(JStandTypeRegistry.KING_CRIMSON.get(), level); }

	private static void registerMoves(MoveMap<KingCrimsonEntity, State> moves) {
		moves.registerImmediate(MoveClass.LIGHT, CHOP, State.CHOP);
		moves.register(MoveClass.HEAVY, DONUT, State.DONUT);
		moves.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
	}

	private static class_2561 moveName(String move) { return class_2561.method_43471("move.jcraft.king_crimson." + move + ".name"); }

	private static class_2561 moveDescription(String move) { return class_2561.method_43471("move.jcraft.king_crimson." + move + ".description"); }

	@Override
	public KingCrimsonEntity getThis() { return this; }

	@Override
	protected State[] getStateValues() { return State.values(); }

	@Override
	public State getIdleState() { return State.IDLE; }

	@Override
	public State getBlockState() { return State.BLOCK; }

	public enum State implements StandAnimationState<KingCrimsonEntity> {
		IDLE(true), BLOCK(true), CHOP(false), DONUT(false), BARRAGE(false);

		private final AzCommand command;

		State(boolean loop) {
			this.command = Attacks.createAnimationCommand("base_controller", "animation.king_crimson." + name().toLowerCase(Locale.ROOT),
					loop ? AzPlayBehaviors.LOOP : AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		}

		@Override
		public void playAnimation(KingCrimsonEntity attacker) { command.sendForEntity(attacker); }
	}
}
