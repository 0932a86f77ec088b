// Stand-in for the game's key mapping (KeyMapping): a named binding to a key; all mappings are listed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> ALL = new ArrayList<>();
	private final String name;
	private final int key;

	public class_304(String name, int key, String category) {
		this.name = name;
		this.key = key;
		ALL.add(this);
	}

	public static class_304[] all() { return ALL.toArray(new class_304[0]); }

	public String method_1431() { return name; }

	public boolean method_1417(int keysym, int scancode) { return keysym != -1 && keysym == key; }
}
