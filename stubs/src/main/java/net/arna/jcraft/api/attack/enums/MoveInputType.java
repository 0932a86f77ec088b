// Stand-in for JC's move inputs: the keys a player presses, each bound to a move class (or to blocking, or to summoning the stand).
package net.arna.jcraft.api.attack.enums;

public enum MoveInputType {
	LIGHT(MoveClass.LIGHT), HEAVY(MoveClass.HEAVY), BARRAGE(MoveClass.BARRAGE), SPECIAL1(MoveClass.SPECIAL1),
	SPECIAL2(MoveClass.SPECIAL2), SPECIAL3(MoveClass.SPECIAL3), ULTIMATE(MoveClass.ULTIMATE), UTILITY(MoveClass.UTILITY),
	TOSS(MoveClass.TOSS), BLOCK(null), SUMMON(null);

	private final MoveClass moveClass;

	MoveInputType(MoveClass moveClass) { this.moveClass = moveClass; }

	public MoveClass getMoveClass() { return moveClass; }
}
