// Stand-in for Architectury's compound event result (CompoundEventResult): whether evaluation stops, with a value.
package dev.architectury.event;

public final class CompoundEventResult<T> {
	private final boolean interrupts;
	private final T object;

	private CompoundEventResult(boolean interrupts, T object) {
		this.interrupts = interrupts;
		this.object = object;
	}

	public static <T> CompoundEventResult<T> pass() { return new CompoundEventResult<>(false, null); }

	public static <T> CompoundEventResult<T> interruptTrue(T object) { return new CompoundEventResult<>(true, object); }

	public boolean interruptsFurtherEvaluation() { return interrupts; }

	public T object() { return object; }

	@Override
	public String toString() { return interrupts ? "interruptTrue(" + object + ")" : "pass"; }
}
