// Stand-in for the game's context-aware predicate (ContextAwarePredicate): a criterion's condition on the player, by entity type when given.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class class_5258 {
	public static final class_5258 ANY = new class_5258(null);
	private final String entityType;

	private class_5258(String entityType) { this.entityType = entityType; }

	public static class_5258 fromJson(JsonElement json) {
		if (json instanceof JsonObject object && object.has("type")) return new class_5258(object.get("type").getAsString());
		return ANY;
	}

	public boolean matches(class_3222 player) {
		return entityType == null || entityType.equals(String.valueOf(class_1299.method_5890(player.method_5864())));
	}

	public JsonElement toJson(class_5267 context) {
		JsonObject json = new JsonObject();
		if (entityType != null) json.addProperty("type", entityType);
		return json;
	}
}
