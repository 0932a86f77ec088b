// Stand-in for the game's state definition (StateDefinition): a block's properties and every combination of their values.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
	private final List<class_2769<?>> properties;
	private final List<S> states = new ArrayList<>();
	private final Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new LinkedHashMap<>();

	interface Factory<O, S> {
		S create(O owner, Map<class_2769<?>, Comparable<?>> values);
	}

	private class_2689(O owner, List<class_2769<?>> properties, Factory<O, S> factory) {
		// Properties stay in the order they were added, and that order fixes the order of states;
		// the game sorts them by name.
		this.properties = List.copyOf(properties);
		List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
		combos.add(new LinkedHashMap<>());
		for (class_2769<?> property : properties) {
			List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<class_2769<?>, Comparable<?>> combo : combos) {
				for (Comparable<?> value : property.getValues()) {
					Map<class_2769<?>, Comparable<?>> map = new LinkedHashMap<>(combo);
					map.put(property, value);
					next.add(map);
				}
			}
			combos = next;
		}
		for (Map<class_2769<?>, Comparable<?>> combo : combos) {
			Map<class_2769<?>, Comparable<?>> values = java.util.Collections.unmodifiableMap(combo);
			S state = factory.create(owner, values);
			states.add(state);
			byValues.put(values, state);
		}
	}

	public S method_11664() { return states.get(0); }

	public class_2769<?> getProperty(String name) {
		for (class_2769<?> property : properties) if (property.getName().equals(name)) return property;
		return null;
	}

	S find(Map<class_2769<?>, Comparable<?>> values) { return byValues.get(values); }

	public static class class_2690<O, S> {
		private final O owner;
		private final List<class_2769<?>> properties = new ArrayList<>();

		public class_2690(O owner) { this.owner = owner; }

		public class_2690<O, S> method_11667(class_2769<?>... add) {
			for (class_2769<?> property : add) {
				// Only a repeated name is rejected; the game also rejects a property with fewer
				// than two values or a name outside lower-case letters, digits and underscores.
				if (properties.stream().anyMatch(p -> p.getName().equals(property.getName()))) throw new IllegalArgumentException("Duplicate property " + property.getName());
				properties.add(property);
			}
			return this;
		}

		class_2689<O, S> create(Factory<O, S> factory) { return new class_2689<>(owner, properties, factory); }
	}
}
