// Stand-in for the game's scoreboard (Scoreboard): teams by name and the team of each member.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps teams by name and each member's team in step: joining a team first leaves the old one, and
 * leaving a team the member is not on throws.
 */
public class class_269 {
	private final Map<String, class_268> teams = new LinkedHashMap<>();
	private final Map<String, class_268> teamsByPlayer = new LinkedHashMap<>();

	public class_268 method_1153(String name) { return teams.get(name); }

	public class_268 method_1171(String name) {
		if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		class_268 team = new class_268(this, name);
		teams.put(name, team);
		return team;
	}

	public void method_1191(class_268 team) {
		teams.remove(team.getName());
		for (String member : team.getPlayers()) teamsByPlayer.remove(member);
		team.getPlayers().clear();
	}

	public boolean method_1172(String member, class_268 team) {
		class_268 old = teamsByPlayer.get(member);
		if (old != null) method_1157(member, old);
		teamsByPlayer.put(member, team);
		return team.getPlayers().add(member);
	}

	public void method_1157(String member, class_268 team) {
		if (teamsByPlayer.get(member) != team) throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getName() + "'.");
		teamsByPlayer.remove(member);
		team.getPlayers().remove(member);
	}

	public class_268 teamOf(String member) { return teamsByPlayer.get(member); }
}
