// Stand-in for the game's resource manager (ResourceManager), as handed to loot table listeners.
package net.minecraft;

public interface class_3300 {
	java.io.InputStream open(class_2960 id) throws java.io.IOException;
}
