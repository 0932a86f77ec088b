// Stand-in for the game's direction property (DirectionProperty): a block state property holding a direction.
package net.minecraft;

import java.util.List;

public class class_2753 extends class_2769<class_2350> {
	protected class_2753(String name, List<class_2350> values) { super(name, values); }

	public static class_2753 create(String name, class_2350... values) { return new class_2753(name, List.of(values)); }
}
