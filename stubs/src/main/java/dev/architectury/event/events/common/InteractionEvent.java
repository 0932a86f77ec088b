// Stand-in for Architectury's interaction events (InteractionEvent): a right click with an item, until a listener interrupts.
package dev.architectury.event.events.common;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class InteractionEvent {
	public static final Event<RightClickItem> RIGHT_CLICK_ITEM = new Event<>(listeners -> (player, hand) -> {
		for (RightClickItem listener : listeners) {
			CompoundEventResult<class_1799> result = listener.click(player, hand);
			if (result.interruptsFurtherEvaluation()) return result;
		}
		return CompoundEventResult.pass();
	});

	@FunctionalInterface
	public interface RightClickItem {
		CompoundEventResult<class_1799> click(class_1657 player, class_1268 hand);
	}
}
