// Stand-in for the game's client connection (ClientPacketListener): the player list of the joined server.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public class class_634 {
	private final Map<UUID, class_640> players = new LinkedHashMap<>();

	public void addPlayer(GameProfile profile) { players.put(profile.getId(), new class_640(profile)); }

	public void removePlayer(UUID id) { players.remove(id); }

	public java.util.Set<UUID> players() { return players.keySet(); }

	@Nullable
	public class_640 method_2871(UUID id) { return players.get(id); }
}
