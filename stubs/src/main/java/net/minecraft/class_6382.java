// Stand-in for the game's narration output (NarrationElementOutput): collects the text a GUI element narrates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6382 {
	private final List<class_2561> parts = new ArrayList<>();

	public void add(class_2561 text) { parts.add(text); }
}
