// Stand-in for the game's cached output (CachedOutput): where data providers write their files.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

public interface class_7403 {
	void write(Path path, byte[] data) throws IOException;
}
