// Stand-in for JC's move classes: the slots a stand's moves are bound to.
package net.arna.jcraft.api.attack.enums;

import java.util.Locale;

public enum MoveClass {
	LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, ULTIMATE, UTILITY, TOSS;

	public String getName() { return name().toLowerCase(Locale.ROOT); }
}
