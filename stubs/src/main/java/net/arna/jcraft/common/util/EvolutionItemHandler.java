// Stand-in for JC's evolution item handler: using a requiem arrow evolves the user's stand into its requiem ("<id>_requiem") with a new skin.
package net.arna.jcraft.common.util;

import dev.architectury.event.CompoundEventResult;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.registry.JStatRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class EvolutionItemHandler {
	private static final int SKINS = 4;

	public static CompoundEventResult<class_1799> onItemUse(class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		if (player.method_37908().field_9236 || !stack.method_31574(JItemRegistry.REQUIEM_ARROW.get())) return CompoundEventResult.pass();
		CommonStandComponent component = JComponentPlatformUtils.getStandComponent(player);
		StandType evolved = evolutionOf(component.getType());
		if (evolved == null) return CompoundEventResult.pass();
		StandEntity<?, ?> old = component.getStand();
		component.setTypeAndSkin(evolved, player.method_6051().method_43048(SKINS), false);
		if (component.getType() != evolved) return CompoundEventResult.pass();
		if (old != null) {
			old.desummon(false);
			JCraft.summon(player.method_37908(), player);
		}
		if (!player.method_7337()) stack.method_7934(1);
		player.method_7281(JStatRegistry.STAND_EVOLVED.get());
		return CompoundEventResult.interruptTrue(stack);
	}

	private static StandType evolutionOf(StandType type) {
		if (StandTypeUtil.isNone(type)) return null;
		String path = type.getId().method_12832() + "_requiem";
		for (StandType candidate : JRegistries.STAND_TYPE_REGISTRY.registry())
			if (candidate.getId().method_12832().equals(path)) return candidate;
		return null;
	}
}
