// Stand-in for the game's criterion trigger instance (AbstractCriterionTriggerInstance): a trigger's condition in an advancement.
package net.minecraft;

import com.google.gson.JsonObject;

public abstract class class_195 {
	private final class_5258 player;

	public class_195(class_2960 criterion, class_5258 player) { this.player = player; }

	protected class_5258 playerPredicate() { return player; }

	public JsonObject method_807(class_5267 context) {
		JsonObject json = new JsonObject();
		if (player != class_5258.ANY) json.add("player", player.toJson(context));
		return json;
	}
}
