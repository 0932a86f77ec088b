// Stand-in for the game's structure pieces builder (StructurePiecesBuilder): collects the pieces a structure lays out.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6626 {
	private final List<class_3443> pieces = new ArrayList<>();

	public void method_35462(class_3443 piece) { pieces.add(piece); }

	List<class_3443> pieces() { return List.copyOf(pieces); }
}
