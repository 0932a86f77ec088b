// Stand-in for the game's server player game mode (ServerPlayerGameMode): the current game type.
package net.minecraft;

public class class_3225 {
	private class_1934 gameModeForPlayer = class_1934.SURVIVAL;

	public class_1934 method_14257() { return gameModeForPlayer; }

	public boolean changeGameMode(class_1934 type) {
		if (type == gameModeForPlayer) return false;
		gameModeForPlayer = type;
		return true;
	}
}
