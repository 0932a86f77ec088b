// Stand-in for Forge's config screen extension (ConfigScreenHandler): a mod's config screen factory, its extension point, and the lookup the mods list makes for a mod's Config button.
package net.minecraftforge.client;

import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraftforge.fml.ModLoadingContext;

public final class ConfigScreenHandler {
	public static Optional<BiFunction<class_310, class_437, class_437>> getScreenFactoryFor(String modId) { return ModLoadingContext.extension(modId, ConfigScreenFactory.class).map(ConfigScreenFactory::screenFunction); }

	public record ConfigScreenFactory(BiFunction<class_310, class_437, class_437> screenFunction) {}
}
