// Stand-in for the game's player list (PlayerList): the players on the server, by UUID and name.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();

	public class_3324(MinecraftServer server) { this.server = server; }

	public List<class_3222> method_14571() { return players; }

	public class_3222 method_14602(UUID id) {
		for (class_3222 player : players) if (player.method_5667().equals(id)) return player;
		return null;
	}

	public void placeNewPlayer(class_3222 player, class_3218 level) {
		players.add(player);
		level.addPlayer(player);
	}

	public void remove(class_3222 player) {
		players.remove(player);
		if (player.method_37908() instanceof class_3218 level) level.removePlayer(player);
	}
}
