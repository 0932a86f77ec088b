// Stand-in for the game's item cooldowns (ItemCooldowns): per-item cooldown end ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
	private final Map<class_1792, int[]> cooldowns = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(class_1792 item) { return getCooldownPercent(item, 0.0F) > 0.0F; }

	public float getCooldownPercent(class_1792 item, float partial) {
		int[] c = cooldowns.get(item);
		if (c == null) return 0.0F;
		float total = c[1] - c[0];
		float left = c[1] - (tickCount + partial);
		return Math.max(0.0F, Math.min(1.0F, left / total));
	}

	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(c -> c[1] <= tickCount);
	}

	/**
	 * Unlike the game, starting a cooldown here fires no cooldown-started hook.
	 */
	public void method_7906(class_1792 item, int ticks) { cooldowns.put(item, new int[] {tickCount, tickCount + ticks}); }
}
