// Stand-in for the game's baked model (BakedModel): a loaded model, known by its id and the texture it shows.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1087 {
	class_2960 id();

	@Nullable
	class_2960 texture();
}
