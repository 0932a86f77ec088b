// Stand-in for the game's server player game mode (ServerPlayerGameMode): the current and previous game type.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3225 {
	private class_1934 gameModeForPlayer = class_1934.field_9215;
	@Nullable
	private class_1934 previousGameModeForPlayer;

	public class_1934 method_14257() { return gameModeForPlayer; }

	public boolean method_30118(class_1934 type) {
		if (type == gameModeForPlayer) return false;
		previousGameModeForPlayer = gameModeForPlayer;
		gameModeForPlayer = type;
		return true;
	}
}
