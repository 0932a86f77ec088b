// Stand-in for the codec library's data format operations (DynamicOps): build and read numbers, strings, lists and maps of a format T.
package com.mojang.serialization;

import java.util.List;
import java.util.stream.Stream;

public interface DynamicOps<T> {
	T empty();

	T emptyMap();

	T createNumeric(Number value);

	T createBoolean(boolean value);

	T createString(String value);

	T createList(Stream<T> values);

	DataResult<Number> getNumberValue(T input);

	DataResult<Boolean> getBooleanValue(T input);

	DataResult<String> getStringValue(T input);

	DataResult<Stream<T>> getStream(T input);

	DataResult<T> get(T input, String key);

	DataResult<T> mergeToMap(T map, String key, T value);

	default DataResult<List<T>> getList(T input) { return getStream(input).map(Stream::toList); }
}
