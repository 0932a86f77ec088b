// Stand-in for the game's player team (PlayerTeam): a named scoreboard team with members.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 {
	private final String name;
	private final Set<String> players = new LinkedHashSet<>();

	public class_268(class_269 scoreboard, String name) { this.name = name; }

	public String getName() { return name; }

	public Collection<String> getPlayers() { return players; }

	public void method_1141(class_124 color) {}

	@Override
	public String toString() { return "Team{" + name + "}"; }
}
