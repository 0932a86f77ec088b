// Stand-in for JC's stand entity: a stand beside its user that follows it, runs its move set (windup, strike, cooldowns, crouching variants, follow-ups, hyper armor), blocks and desummons.
package net.arna.jcraft.api.stand;

import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.common.entity.damage.JDamageSources;
import net.arna.jcraft.common.util.CooldownType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.server.LoaderHooks;

public abstract class StandEntity<E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> extends class_1314 implements IAttacker<E, S> {
	private static final class_2940<Integer> USER_ID = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> STATE = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> MOVE_STUN = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
	private static final class_2940<Boolean> FREE = class_2945.method_12791(StandEntity.class, class_2943.field_13323);
	private static final class_2940<Boolean> BLOCKING = class_2945.method_12791(StandEntity.class, class_2943.field_13323);
	private static final class_2940<Float> DISTANCE_OFFSET = class_2945.method_12791(StandEntity.class, class_2943.field_13320);
	private static final class_2940<Float> ROTATION_OFFSET = class_2945.method_12791(StandEntity.class, class_2943.field_13320);
	private static final class_2940<Float> Y_OFFSET = class_2945.method_12791(StandEntity.class, class_2943.field_13320);
	private static final double REMOTE_RANGE = 8.0;
	private static final float HOVER = 0.2f;
	private static final float BLOCK_DISTANCE = 1.0f;
	private final StandType standType;
	private final MoveMap<E, S> moveMap;
	private class_1309 user;
	private MoveClass currentClass;
	private MoveMap.Entry<E, S> currentEntry;
	private AbstractMove<?, E> currentMove;
	private int moveTicks;

	protected StandEntity(StandType type, class_1937 level) {
		super(type.getEntityType(), level);
		this.standType = type;
		MoveSet<E, S> set = MoveSetManager.get(type.getId());
		this.moveMap = set == null ? new MoveMap<>() : set.save().copy();
		setDistanceOffset(getStandData().getIdleDistance());
		setRotationOffset(getStandData().getIdleRotation());
	}

	@Override
	protected void method_5693() {
		super.method_5693();
		field_6011.method_12784(USER_ID, -1);
		field_6011.method_12784(STATE, 0);
		field_6011.method_12784(MOVE_STUN, 0);
		field_6011.method_12784(FREE, false);
		field_6011.method_12784(BLOCKING, false);
		field_6011.method_12784(DISTANCE_OFFSET, 0f);
		field_6011.method_12784(ROTATION_OFFSET, 0f);
		field_6011.method_12784(Y_OFFSET, 0f);
	}

	public abstract E getThis();

	protected abstract S[] getStateValues();

	public abstract S getIdleState();

	public abstract S getBlockState();

	public StandData getStandData() { return standType.getData(); }

	public class_1309 getUser() {
		if (user == null && method_37908().field_9236 && method_37908().method_8469(field_6011.method_12789(USER_ID)) instanceof class_1309 living)
			return living;
		return user;
	}

	public void setUser(class_1309 user) {
		this.user = user;
		field_6011.method_12778(USER_ID, user == null ? -1 : user.method_5628());
	}

	public S getState() {
		S[] values = getStateValues();
		int i = field_6011.method_12789(STATE);
		return values[i >= 0 && i < values.length ? i : 0];
	}

	public void setState(S state) {
		field_6011.method_12778(STATE, state.ordinal());
		if (!method_37908().field_9236) state.playAnimation(getThis());
	}

	public boolean isFree() { return field_6011.method_12789(FREE); }

	public void setFree(boolean free) { field_6011.method_12778(FREE, free); }

	public boolean isRemote() {
		class_1309 u = getUser();
		return isFree() && u != null && method_5858(u) > REMOTE_RANGE * REMOTE_RANGE;
	}

	public float getDistanceOffset() { return field_6011.method_12789(DISTANCE_OFFSET); }

	public void setDistanceOffset(float offset) { field_6011.method_12778(DISTANCE_OFFSET, offset); }

	public float getRotationOffset() { return field_6011.method_12789(ROTATION_OFFSET); }

	public void setRotationOffset(float offset) { field_6011.method_12778(ROTATION_OFFSET, offset); }

	public float getYDistanceOffset() { return field_6011.method_12789(Y_OFFSET); }

	public void setYDistanceOffset(float offset) { field_6011.method_12778(Y_OFFSET, offset); }

	public boolean shouldOffsetHeight() { return true; }

	public AbstractMove<? extends AbstractMove<?, ? extends IAttacker<?, ?>>, ? extends IAttacker<?, ?>> getCurrentMove() { return currentMove; }

	public int getMoveStun() {
		if (method_37908().field_9236) return field_6011.method_12789(MOVE_STUN);
		return currentMove == null ? 0 : Math.max(0, currentMove.getDuration() - moveTicks);
	}

	public boolean hasHyperArmor() { return currentMove != null && currentMove.hasHyperArmor(); }

	public boolean isStandBlocking() { return field_6011.method_12789(BLOCKING); }

	public void setBlocking(boolean blocking) {
		if (blocking == isStandBlocking() || blocking && currentMove != null) return;
		field_6011.method_12778(BLOCKING, blocking);
		setState(blocking ? getBlockState() : getIdleState());
	}

	public boolean initMove(MoveClass moveClass) {
		if (method_37908().field_9236 || moveClass == null) return false;
		class_1309 u = getUser();
		if (u == null || JComponentPlatformUtils.getHitProperties(u).isStunned()) return false;
		MoveMap.Entry<E, S> entry = moveMap.get(moveClass);
		if (currentMove != null) {
			if (moveClass == currentClass && currentMove.getFollowup() != null && currentMove.mayFollowup(moveTicks)) {
				startFollowup();
				return true;
			}
			if (entry == null || !entry.isImmediate() || moveTicks <= currentMove.getWindup()) return false;
		}
		if (entry == null) return false;
		CooldownType cooldownType = CooldownType.of(moveClass);
		CommonCooldownsComponent cooldowns = JComponentPlatformUtils.getCooldowns(u);
		if (cooldowns.getCooldown(cooldownType) > 0) return false;
		boolean crouching = u.method_5715() && entry.getMove().getCrouchingVariant() != null;
		AbstractMove<?, E> move = crouching ? entry.getMove().getCrouchingVariant() : entry.getMove();
		S state = crouching && entry.getCrouchingState() != null ? entry.getCrouchingState() : entry.getState();
		setBlocking(false);
		start(moveClass, entry, move, state);
		cooldowns.setCooldown(cooldownType, move.getCooldown());
		return true;
	}

	private void start(MoveClass moveClass, MoveMap.Entry<E, S> entry, AbstractMove<?, E> move, S state) {
		currentClass = moveClass;
		currentEntry = entry;
		currentMove = move;
		moveTicks = 0;
		setState(state);
	}

	private void startFollowup() {
		AbstractMove<?, E> next = currentMove.getFollowup();
		currentMove.onFollowup(next, moveTicks);
		start(currentClass, currentEntry, next, currentEntry.getFollowupState() != null ? currentEntry.getFollowupState() : getState());
	}

	public void cancelMove() {
		if (currentMove == null) return;
		currentMove = null;
		currentEntry = null;
		currentClass = null;
		moveTicks = 0;
		if (!getState().mayLinger()) setState(getIdleState());
	}

	@Override
	public void method_5773() {
		super.method_5773();
		class_1309 u = getUser();
		if (method_37908().field_9236) {
			if (u != null && !isFree() && getMoveStun() <= 0) followUser(u);
			return;
		}
		if (u == null || !u.method_5805() || u.method_31481() || u.method_37908() != method_37908()
				|| JComponentPlatformUtils.getStandComponent(u).getStand() != this) {
			desummon(false);
			return;
		}
		tickMove(u);
		if (!isFree()) followUser(u);
		field_6011.method_12778(MOVE_STUN, getMoveStun());
	}

	private void tickMove(class_1309 u) {
		if (currentMove == null) return;
		if (JComponentPlatformUtils.getHitProperties(u).isStunned()) {
			cancelMove();
			return;
		}
		moveTicks++;
		AbstractMove<?, E> move = currentMove;
		move.tick(getThis(), u, moveTicks);
		if (currentMove != move || moveTicks < move.getDuration()) return;
		if (move.endsWithFollowup() && move.getFollowup() != null) startFollowup();
		else cancelMove();
	}

	private void followUser(class_1309 u) {
		boolean front = currentMove != null || isStandBlocking();
		float distance = currentMove != null ? currentMove.getMoveDistance() : isStandBlocking() ? BLOCK_DISTANCE : getDistanceOffset();
		double angle = Math.toRadians(u.method_36454() + (front ? 90f : getRotationOffset()));
		double y = u.method_23318() + getYDistanceOffset() + (shouldOffsetHeight() ? HOVER : 0);
		method_5808(u.method_23317() + Math.cos(angle) * distance, y, u.method_23321() + Math.sin(angle) * distance, u.method_36454(), u.method_36455());
		method_5847(u.method_36454());
		field_6283 = u.method_36454();
	}

	public void desummon() { desummon(true); }

	public void desummon(boolean effects) {
		class_1309 u = getUser();
		if (u != null) {
			CommonStandComponent component = JComponentPlatformUtils.getStandComponent(u);
			if (component.getStand() == this) component.setStand(null);
		}
		currentMove = null;
		if (effects && !method_37908().field_9236) {
			class_3414 sound = getStandData().getSummonData().getSound();
			if (sound != null) method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15248, 0.8f, 0.7f);
		}
		method_31472();
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		class_1309 u = getUser();
		class_1297 attacker = source.method_5529();
		if (method_37908().field_9236 || u == null || attacker == this || attacker == u || !LoaderHooks.allowDamage(this, source, amount)) return false;
		return u.method_5643(source, amount);
	}

	@Override
	public boolean method_5974(double distance) { return false; }

	@Override
	public class_1309 getBaseEntity() { return this; }

	@Override
	public class_1937 getEntityWorld() { return method_37908(); }

	@Override
	public class_1282 getDamageSource() { return JDamageSources.stand(this); }
}
