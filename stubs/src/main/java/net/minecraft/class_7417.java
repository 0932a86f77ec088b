// Stand-in for the game's text component contents (ComponentContents): the own text of a component.
package net.minecraft;

public interface class_7417 {
	String text();
}
