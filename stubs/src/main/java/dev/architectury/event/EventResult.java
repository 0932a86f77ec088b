// Stand-in for Architectury's event result (EventResult): whether a listener stops the other listeners and the game's own handling.
package dev.architectury.event;

public final class EventResult {
	private static final EventResult PASS = new EventResult(false);
	private final boolean interrupts;

	private EventResult(boolean interrupts) { this.interrupts = interrupts; }

	public static EventResult pass() { return PASS; }

	public boolean interruptsFurtherEvaluation() { return interrupts; }
}
