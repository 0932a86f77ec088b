// Stand-in for the codec library's JSON operations (JsonOps) over gson.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.stream.Stream;

public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	protected JsonOps() {}

	@Override
	public JsonElement empty() { return JsonNull.INSTANCE; }

	@Override
	public JsonElement emptyMap() { return new JsonObject(); }

	@Override
	public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }

	@Override
	public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

	@Override
	public JsonElement createString(String value) { return new JsonPrimitive(value); }

	@Override
	public JsonElement createList(Stream<JsonElement> values) {
		JsonArray array = new JsonArray();
		values.forEach(array::add);
		return array;
	}

	@Override
	public DataResult<Number> getNumberValue(JsonElement input) {
		if (input instanceof JsonPrimitive p) {
			if (p.isNumber()) return DataResult.success(p.getAsNumber());
			if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
		}
		return DataResult.error(() -> "Not a number: " + input);
	}

	@Override
	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		if (input instanceof JsonPrimitive p) {
			if (p.isBoolean()) return DataResult.success(p.getAsBoolean());
			if (p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
		}
		return DataResult.error(() -> "Not a boolean: " + input);
	}

	@Override
	public DataResult<String> getStringValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && (p.isString() || p.isNumber())) return DataResult.success(p.getAsString());
		return DataResult.error(() -> "Not a string: " + input);
	}

	@Override
	public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
		// JSON null elements stay JsonNull here; the library's JsonOps streams them as null.
		if (input instanceof JsonArray array) return DataResult.success(array.asList().stream());
		return DataResult.error(() -> "Not a json array: " + input);
	}

	@Override
	public DataResult<JsonElement> get(JsonElement input, String key) {
		if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a json object: " + input);
		JsonElement value = object.get(key);
		// A key holding JSON null comes back as JsonNull, where the library's JsonOps treats that
		// key as missing.
		return value == null ? DataResult.error(() -> "No key " + key + " in " + input) : DataResult.success(value);
	}

	@Override
	public DataResult<JsonElement> mergeToMap(JsonElement map, String key, JsonElement value) {
		if (!(map instanceof JsonObject) && map != JsonNull.INSTANCE) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
		JsonObject result = new JsonObject();
		if (map instanceof JsonObject object) for (Map.Entry<String, JsonElement> e : object.entrySet()) result.add(e.getKey(), e.getValue());
		result.add(key, value);
		return DataResult.success(result);
	}

	@Override
	public String toString() { return "JSON"; }
}
