// Stand-in for JC's cooldowns component: ticks left per cooldown type.
package net.arna.jcraft.api.component.living;

import net.arna.jcraft.common.util.CooldownType;

public interface CommonCooldownsComponent {
	int getCooldown(CooldownType type);

	void setCooldown(CooldownType type, int ticks);
}
