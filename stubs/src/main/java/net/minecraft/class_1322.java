// Stand-in for the game's attribute modifier (AttributeModifier): id, name, amount and operation.
package net.minecraft;

import java.util.UUID;

public class class_1322 {
	private final UUID id;
	private final String name;
	private final double amount;
	private final class_1322.class_1323 operation;

	public class_1322(UUID id, String name, double amount, class_1322.class_1323 operation) {
		this.id = id;
		this.name = name;
		this.amount = amount;
		this.operation = operation;
	}

	public UUID getId() { return id; }

	public String getName() { return name; }

	public double getAmount() { return amount; }

	public class_1322.class_1323 getOperation() { return operation; }

	public class_2487 save() {
		class_2487 tag = new class_2487();
		tag.method_10582("Name", name);
		tag.method_10549("Amount", amount);
		tag.method_10569("Operation", operation.ordinal());
		tag.method_25927("UUID", id);
		return tag;
	}

	/**
	 * An out-of-range operation index throws here, where the game's loader catches such errors and
	 * returns null.
	 */
	public static class_1322 load(class_2487 tag) {
		return new class_1322(tag.method_25926("UUID"), tag.method_10558("Name"), tag.method_10574("Amount"), class_1322.class_1323.values()[tag.method_10550("Operation")]);
	}

	@Override
	public boolean equals(Object o) { return o instanceof class_1322 m && m.id.equals(id); }

	@Override
	public int hashCode() { return id.hashCode(); }

	@Override
	public String toString() { return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}"; }

	public enum class_1323 {
		ADDITION, MULTIPLY_BASE, field_6331;
	}
}
