// Stand-in for the game's entity access (EntityAccess): what the entity storage needs from an entity.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
	int method_5628();

	UUID method_5667();

	class_238 method_5829();

	void method_31745(class_5569 callback);

	boolean method_31746();
}
