// Stand-in for the JC mod's main class: its id helper, its start (registries, events, packets), stand summoning and stun.
package net.arna.jcraft;

import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.core.MoveActionType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JEntityTypeRegistry;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.attack.actions.PlaySoundAction;
import net.arna.jcraft.common.attack.moves.shared.BarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.attack.moves.shared.TossChargeMove;
import net.arna.jcraft.common.attack.moves.shared.TossMove;
import net.arna.jcraft.common.network.c2s.ConfigUpdatePacket;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.common.tickable.JEnemies;
import net.arna.jcraft.common.util.EvolutionItemHandler;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public final class JCraft {
	public static final String MOD_ID = "jcraft";
	private static final DeferredRegister<MoveType<?>> MOVE_TYPES = DeferredRegister.create(MOD_ID, JRegistries.MOVE_TYPE_REGISTRY_KEY);
	private static final DeferredRegister<MoveActionType<?>> MOVE_ACTION_TYPES = DeferredRegister.create(MOD_ID, JRegistries.MOVE_ACTION_TYPE_REGISTRY_KEY);
	private static boolean initialized;

	public static class_2960 id(String path) { return new class_2960(MOD_ID, path); }

	public static synchronized void init() {
		if (initialized) return;
		initialized = true;
		MOVE_TYPES.register("simple_attack", () -> SimpleAttack.Type.INSTANCE);
		MOVE_TYPES.register("barrage", () -> BarrageAttack.Type.INSTANCE);
		MOVE_TYPES.register("toss", () -> TossMove.Type.INSTANCE);
		MOVE_TYPES.register("toss_charge", () -> TossChargeMove.Type.INSTANCE);
		MOVE_ACTION_TYPES.register("play_sound", () -> PlaySoundAction.Type.INSTANCE);
		MOVE_TYPES.register();
		MOVE_ACTION_TYPES.register();
		JSoundRegistry.REGISTRY.register();
		JItemRegistry.REGISTRY.register();
		JItemRegistry.TABS.register();
		JStatusRegistry.REGISTRY.register();
		JEntityTypeRegistry.REGISTRY.register();
		JStandTypeRegistry.REGISTRY.register();
		EntityAttributeRegistry.register(JEntityTypeRegistry.SILVER_CHARIOT, class_1308::method_26828);
		EntityAttributeRegistry.register(JEntityTypeRegistry.KING_CRIMSON, class_1308::method_26828);
		EntityAttributeRegistry.register(JEntityTypeRegistry.GOLD_EXPERIENCE_REQUIEM, class_1308::method_26828);
		TickEvent.SERVER_POST.register(server -> {
			JComponentPlatformUtils.tick();
			JEnemies.tick(server);
		});
		class_1297.COMPONENT_SAVERS.add(JComponentPlatformUtils::save);
		class_1297.COMPONENT_LOADERS.add(JComponentPlatformUtils::load);
		InteractionEvent.RIGHT_CLICK_ITEM.register(EvolutionItemHandler::onItemUse);
		NetworkManager.registerReceiver(NetworkManager.Side.C2S, PlayerInputPacket.ID, PlayerInputPacket::receive);
		NetworkManager.registerReceiver(NetworkManager.Side.S2C, ConfigUpdatePacket.ID, ConfigUpdatePacket::receive);
	}

	public static StandEntity<?, ?> summon(class_1937 level, class_1309 user) {
		if (level == null || level.field_9236 || user == null || !user.method_5805()) return null;
		CommonStandComponent component = JComponentPlatformUtils.getStandComponent(user);
		StandType type = component.getType();
		if (StandTypeUtil.isNone(type) || user.method_6059(JStatusRegistry.STANDLESS.get())) return null;
		StandEntity<?, ?> stand = type.createEntity(level);
		if (stand == null) return null;
		StandData data = type.getData();
		double angle = Math.toRadians(user.method_36454() + data.getIdleRotation());
		stand.method_5808(user.method_23317() + Math.cos(angle) * data.getIdleDistance(), user.method_23318(),
				user.method_23321() + Math.sin(angle) * data.getIdleDistance(), user.method_36454(), 0.0f);
		stand.setUser(user);
		if (!level.method_8649(stand)) return null;
		component.setStand(stand);
		toIdle(stand);
		class_3414 sound = data.getSummonData().getSound();
		if (sound != null) level.method_43128(null, stand.method_23317(), stand.method_23318(), stand.method_23321(), sound, class_3419.field_15248, 1.0f, 1.0f);
		return stand;
	}

	private static <E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> void toIdle(StandEntity<E, S> stand) { stand.setState(stand.getIdleState()); }

	public static void stun(class_1309 target, int duration, int level) {
		if (target == null || duration <= 0) return;
		class_1309 victim = target instanceof StandEntity<?, ?> s && s.getUser() != null ? s.getUser() : target;
		StandEntity<?, ?> stand = JUtils.getStand(victim);
		if (stand != null && stand.hasHyperArmor()) return;
		JComponentPlatformUtils.getHitProperties(victim).stun(duration, level);
	}
}
