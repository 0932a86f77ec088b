// Stand-in for JC's stand component: a living entity's stand type and skin, and its summoned stand.
package net.arna.jcraft.api.component.living;

import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.registry.JTagRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.minecraft.class_1309;

public class CommonStandComponent {
	private final class_1309 owner;
	private StandType type;
	private int skin;
	private StandEntity<?, ?> stand;

	public CommonStandComponent(class_1309 owner) { this.owner = owner; }

	public StandType getType() { return type == null ? JStandTypeRegistry.NONE.get() : type; }

	public int getSkin() { return skin; }

	public StandEntity<?, ?> getStand() { return stand != null && !stand.method_31481() ? stand : null; }

	public void setStand(StandEntity<?, ?> stand) { this.stand = stand; }

	public void setTagged(boolean tagged) {}

	public void setTypeAndSkin(StandType type, int skin, boolean loading) {
		boolean none = StandTypeUtil.isNone(type);
		if (!none && !loading && owner.method_5864().method_20210(JTagRegistry.CAN_NEVER_HAVE_STAND)) return;
		this.type = none ? null : type;
		this.skin = none ? 0 : Math.max(0, skin);
	}
}
