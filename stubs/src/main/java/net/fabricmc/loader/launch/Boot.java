// Stand-in for the loaders' boot step: starts Mixin with this launcher's service and builds the game class loader.
package net.fabricmc.loader.launch;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BiFunction;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Boot {
	private static ClassLoader game;

	public static synchronized ClassLoader start(List<String> configs, BiFunction<String, byte[], byte[]> extra) {
		if (game != null) return game;
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (String config : configs) Mixins.addConfiguration(config);
		var transformer = MixinBootService.transformerFactory.createTransformer();
		MixinExtrasBootstrap.init();
		MixinBootService.phaseConsumer.accept(MixinEnvironment.Phase.INIT);
		MixinBootService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		game = new GameClassLoader(Boot.class.getClassLoader(), transformer, extra);
		System.out.println("[launcher] mixin configs applied: " + configs);
		return game;
	}

	public static void runMain(String className, String[] args) throws Throwable {
		Thread.currentThread().setContextClassLoader(game);
		Method main = Class.forName(className, true, game).getMethod("main", String[].class);
		try {
			main.invoke(null, (Object) args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
