// Stand-in for Forge's side-dependent runner (DistExecutor): runs code only on the given side; the supplier keeps side-only classes unloaded elsewhere.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class DistExecutor {
	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if (FMLEnvironment.dist == dist) toRun.get().run();
	}
}
