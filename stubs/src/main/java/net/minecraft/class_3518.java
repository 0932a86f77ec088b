// Stand-in for the game's JSON helpers (GsonHelper): typed member reads that fail with a clear message.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_3518 {
	public static String method_15265(JsonObject json, String member) {
		JsonElement element = json.get(member);
		if (element == null) throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
		if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString() && !element.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + member + " to be a string, was " + element);
		return element.getAsString();
	}
}
