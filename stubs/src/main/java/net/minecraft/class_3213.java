// Stand-in for the game's server boss event (ServerBossEvent): the players that see the bar, and the bars each player is shown.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class class_3213 extends class_1259 {
	private final Map<class_3222, Long> players = new LinkedHashMap<>();
	private static long shows;
	private static final Set<class_3213> SHOWN = Collections.newSetFromMap(new WeakHashMap<>());

	public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 overlay) {
		super(java.util.UUID.randomUUID(), name, color, overlay);
	}

	/**
	 * No add packet goes to the player here; the game sends one when the bar is visible.
	 */
	public void method_14088(class_3222 player) {
		players.putIfAbsent(player, shows++);
		SHOWN.add(this);
	}

	public void method_14089(class_3222 player) { players.remove(player); }

	public void method_14094() { players.clear(); }

	public Collection<class_3222> method_14092() { return Collections.unmodifiableSet(players.keySet()); }

	public static List<class_3213> shownTo(class_3222 player) { return SHOWN.stream().filter(e -> e.players.containsKey(player)).sorted(Comparator.comparingLong(e -> e.players.get(player))).toList(); }

}
