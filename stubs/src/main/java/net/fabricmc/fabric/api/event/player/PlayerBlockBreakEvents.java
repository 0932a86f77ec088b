// Stand-in for Fabric API's block break events (PlayerBlockBreakEvents): any listener may cancel the break.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
	public static final Event<Before> BEFORE = new Event<>(listeners -> (level, player, pos, state, blockEntity) -> {
		for (Before listener : listeners) if (!listener.beforeBlockBreak(level, player, pos, state, blockEntity)) return false;
		return true;
	});

	@FunctionalInterface
	public interface Before {
		boolean beforeBlockBreak(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
	}
}
