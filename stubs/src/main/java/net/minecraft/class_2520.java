// Stand-in for the game's NBT tag (Tag): a typed value with an id, a deep copy and a string form.
package net.minecraft;

public interface class_2520 {
	byte method_10711();

	class_2520 method_10707();

	String method_10714();
}
