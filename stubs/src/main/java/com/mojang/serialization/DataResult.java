// Stand-in for the codec library's result (DataResult): a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
	private final R value;
	private final String message;

	private DataResult(R value, String message) {
		this.value = value;
		this.message = message;
	}

	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

	public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }

	public Optional<String> error() { return Optional.ofNullable(message); }

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) { return message == null ? success(function.apply(value)) : new DataResult<>(null, message); }

	public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) { return message == null ? function.apply(value) : new DataResult<>(null, message); }

	/**
	 * allowPartial is ignored since no partial result is kept: an error always calls onError and
	 * then throws, where the library may return a partial value instead.
	 */
	public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
		if (message == null) return value;
		onError.accept(message);
		throw new RuntimeException(message);
	}

	@Override
	public String toString() { return message == null ? "DataResult.success[" + value + "]" : "DataResult.error[" + message + "]"; }
}
