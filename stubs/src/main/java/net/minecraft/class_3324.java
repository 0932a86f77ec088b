// Stand-in for the game's player list (PlayerList): the players on the server by UUID; joins, leaves and respawns.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.LoaderHooks;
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
		LoaderHooks.playerJoined(player);
	}

	public void remove(class_3222 player) {
		LoaderHooks.playerLeaving(player);
		players.remove(player);
		if (player.method_37908() instanceof class_3218 level) level.removePlayer(player);
	}

	public class_3222 respawn(class_3222 old, boolean alive) {
		players.remove(old);
		old.method_51469().removePlayer(old);
		class_3218 level = server.method_3847(old.method_26281());
		if (level == null) level = server.method_30002();
		// The stored respawn position is used unchecked, unlike the game, which falls back to the
		// level spawn when the bed or anchor there is gone.
		class_2338 pos = old.method_26280() != null ? old.method_26280() : level.method_43126();
		class_3222 player = new class_3222(server, level, old.getGameProfile());
		player.setId(old.method_5628());
		player.setRespawnPosition(old.method_26281(), old.method_26280());
		player.method_7336(old.field_13974.method_14257());
		LoaderHooks.playerCopied(old, player, alive);
		player.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		players.add(player);
		level.addPlayer(player);
		LoaderHooks.playerRespawned(old, player, alive);
		return player;
	}
}
