// Stand-in for the game's literal text contents (LiteralContents).
package net.minecraft;

public record class_2585(String comp_737) implements class_7417 {
	@Override
	public String text() { return comp_737; }
}
