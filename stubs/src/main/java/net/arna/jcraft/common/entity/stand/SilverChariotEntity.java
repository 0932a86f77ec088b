// Stand-in for JC's Silver Chariot stand: a rapier stand with a thrust, a barrage and an item toss, shown in one of its modes.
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
import net.arna.jcraft.common.attack.moves.shared.TossChargeMove;
import net.arna.jcraft.common.attack.moves.shared.TossMove;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class SilverChariotEntity extends StandEntity<SilverChariotEntity, SilverChariotEntity.State> {
	public static final StandData DATA = StandData.builder()
			.info(StandInfo.builder().name(class_2561.method_43471("entity.jcraft.silver_chariot")).build())
			.summonData(SummonData.of(JSoundRegistry.STAND_SUMMON))
			.build();
	public static final SimpleAttack<SilverChariotEntity> RAPIER_THRUST = SimpleAttack.<SilverChariotEntity>lightAttack(6, 10, 1.0f, 4.0f, 12, 0.2f, 0.0f)
			.withInfo(moveName("rapier_thrust"), moveDescription("rapier_thrust"));
	public static final BarrageAttack<SilverChariotEntity> RAPIER_BARRAGE = new BarrageAttack<SilverChariotEntity>(240, 5, 30, 0.9f, 0.8f, 15, 1.5f, 0.15f, 0.0f, 3)
			.withInfo(moveName("rapier_barrage"), moveDescription("rapier_barrage"));
	public static final TossMove<SilverChariotEntity> ITEM_TOSS = new TossMove<SilverChariotEntity>(0, 1, 1, 1.0f).withAnim(State.ITEM_TOSS);
	public static final TossChargeMove<SilverChariotEntity> ITEM_TOSS_CHARGE = new TossChargeMove<SilverChariotEntity>(70, 61, 60, 1.0f, 10)
			.withFollowup(ITEM_TOSS).withInfo(moveName("item_toss"), moveDescription("item_toss"));
	private static final class_2940<Integer> MODE = class_2945.method_12791(SilverChariotEntity.class, class_2943.field_13327);
	public static final MoveSet<SilverChariotEntity, State> MOVE_SET = MoveSetManager.create(JStandTypeRegistry.SILVER_CHARIOT, SilverChariotEntity::registerMoves, SilverChariotEntity.class, State.class);

	public SilverChariotEntity(class_1937 level) { super(JStandTypeRegistry.SILVER_CHARIOT.get(), level); }

	private static void registerMoves(MoveMap<SilverChariotEntity, State> moves) {
		moves.registerImmediate(MoveClass.LIGHT, RAPIER_THRUST, State.RAPIER_THRUST);
		moves.register(MoveClass.BARRAGE, RAPIER_BARRAGE, State.RAPIER_BARRAGE);
		moves.register(MoveClass.TOSS, ITEM_TOSS_CHARGE, State.ITEM_TOSS_CHARGE).withFollowup(State.ITEM_TOSS);
	}

	private static class_2561 moveName(String move) { return class_2561.method_43471("move.jcraft.silver_chariot." + move + ".name"); }

	private static class_2561 moveDescription(String move) { return class_2561.method_43471("move.jcraft.silver_chariot." + move + ".description"); }

	@Override
	protected void method_5693() {
		super.method_5693();
		field_6011.method_12784(MODE, Mode.REGULAR.ordinal());
	}

	public Mode getMode() {
		Mode[] modes = Mode.values();
		int i = field_6011.method_12789(MODE);
		return modes[i >= 0 && i < modes.length ? i : 0];
	}

	public enum Mode {
		REGULAR, ARMORLESS, POSSESSED
	}

	@Override
	public SilverChariotEntity getThis() { return this; }

	@Override
	protected State[] getStateValues() { return State.values(); }

	@Override
	public State getIdleState() { return State.IDLE; }

	@Override
	public State getBlockState() { return State.BLOCK; }

	public enum State implements StandAnimationState<SilverChariotEntity> {
		IDLE(true), BLOCK(true), RAPIER_THRUST(false), RAPIER_BARRAGE(false), ITEM_TOSS_CHARGE(true), ITEM_TOSS(false);

		private final AzCommand command;

		State(boolean loop) {
			this.command = Attacks.createAnimationCommand("base_controller", "animation.silver_chariot." + name().toLowerCase(Locale.ROOT),
					loop ? AzPlayBehaviors.LOOP : AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		}

		@Override
		public void playAnimation(SilverChariotEntity attacker) { command.sendForEntity(attacker); }
	}
}
