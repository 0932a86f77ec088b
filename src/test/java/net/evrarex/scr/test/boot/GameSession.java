package net.evrarex.scr.test.boot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the loader stand-in once per test JVM (Fabric, or Forge with -Dscr.loader=forge) and makes its
 * class loader the one JUnit loads the tests through, so that they see the mod as the loader joins it.
 */
public final class GameSession implements LauncherSessionListener {
	private ClassLoader previous;

	@Override
	public void launcherSessionOpened(LauncherSession session) {
		previous = Thread.currentThread().getContextClassLoader();
		try {
			String launcher = "forge".equals(System.getProperty("scr.loader"))
				? "net.minecraftforge.fml.loading.launch.ForgeLauncher" : "net.fabricmc.loader.launch.FabricLauncher";
			ClassLoader game = (ClassLoader) Class.forName(launcher).getMethod("start").invoke(null);
			Thread.currentThread().setContextClassLoader(game);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("loader stand-in failed to start", e);
		}
	}

	@Override
	public void launcherSessionClosed(LauncherSession session) {
		Thread.currentThread().setContextClassLoader(previous);
	}
}
