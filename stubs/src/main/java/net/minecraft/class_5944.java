// Stand-in for the game's shader program (ShaderInstance): a named shader that draw calls are made with.
package net.minecraft;

public class class_5944 {
	private final String name;

	public class_5944(String name) { this.name = name; }

	@Override
	public String toString() { return name; }
}
