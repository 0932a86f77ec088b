// Stand-in for the game's simple criterion trigger (SimpleCriterionTrigger): advancement criteria listen to it, and firing it grants each player the criteria whose conditions match.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_4558<T extends class_195> {
	private final Map<String, T> criteria = new LinkedHashMap<>();
	private final Map<UUID, Set<String>> granted = new LinkedHashMap<>();

	public abstract class_2960 method_794();

	protected abstract T method_27854(JsonObject json, class_5258 player, class_5257 context);

	public final T createInstance(JsonObject json, class_5257 context) {
		return method_27854(json, class_5258.fromJson(json.get("player")), context);
	}

	public void addCriterion(class_2960 advancement, String name, T instance) { criteria.put(advancement + "/" + name, instance); }

	/**
	 * Every criterion is tested for any player and merely recorded, unlike the game, which checks
	 * that player's listeners and awards them.
	 */
	protected void method_22510(class_3222 player, Predicate<T> test) {
		criteria.forEach((key, instance) -> {
			if (instance.playerPredicate().matches(player) && test.test(instance)) granted.computeIfAbsent(player.method_5667(), k -> new LinkedHashSet<>()).add(key);
		});
	}

	public Set<String> granted(UUID player) { return granted.getOrDefault(player, Set.of()); }
}
