// Stand-in for JC's cooldown types: one per stand move class.
package net.arna.jcraft.common.util;

import net.arna.jcraft.api.attack.enums.MoveClass;

public enum CooldownType {
	STAND_LIGHT, STAND_HEAVY, STAND_BARRAGE, STAND_SPECIAL1, STAND_SPECIAL2, STAND_SPECIAL3, STAND_ULTIMATE, STAND_UTILITY, STAND_TOSS;

	public static CooldownType of(MoveClass moveClass) { return values()[moveClass.ordinal()]; }
}
