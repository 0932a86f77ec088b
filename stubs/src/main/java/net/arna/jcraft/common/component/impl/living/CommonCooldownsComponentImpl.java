// Stand-in for JC's cooldowns component implementation: one counter per cooldown type, counted down each tick.
package net.arna.jcraft.common.component.impl.living;

import java.util.EnumMap;
import java.util.Map;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.common.util.CooldownType;

public class CommonCooldownsComponentImpl implements CommonCooldownsComponent {
	private final Map<CooldownType, Integer> cooldowns = new EnumMap<>(CooldownType.class);

	@Override
	public int getCooldown(CooldownType type) { return cooldowns.getOrDefault(type, 0); }

	@Override
	public void setCooldown(CooldownType type, int ticks) {
		if (ticks > 0) cooldowns.put(type, ticks);
		else cooldowns.remove(type);
	}

	public void tick() {
		cooldowns.replaceAll((type, ticks) -> ticks - 1);
		cooldowns.values().removeIf(ticks -> ticks <= 0);
	}
}
