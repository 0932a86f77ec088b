// Stand-in for Fabric API's item use callback (UseItemCallback): the first listener that does not pass decides.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

@FunctionalInterface
public interface UseItemCallback {
	Event<UseItemCallback> EVENT = new Event<>(listeners -> (player, level, hand) -> {
		for (UseItemCallback listener : listeners) {
			class_1271<class_1799> result = listener.interact(player, level, hand);
			if (result.getResult() != class_1269.field_5811) return result;
		}
		// When every listener passes, this gives back the held stack, where Fabric API gives an
		// empty stack.
		return class_1271.method_22430(player.method_5998(hand));
	});

	class_1271<class_1799> interact(class_1657 player, class_1937 level, class_1268 hand);
}
