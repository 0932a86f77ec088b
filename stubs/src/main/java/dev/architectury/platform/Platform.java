// Stand-in for Architectury's platform facts (Platform): config folder, physical side and whether Forge runs.
package dev.architectury.platform;

import java.nio.file.Path;
import java.util.Locale;

import dev.architectury.utils.Env;

public final class Platform {
	public static Path getConfigFolder() { return Path.of(System.getProperty("user.dir")).resolve("config"); }

	public static boolean isForge() { return "forge".equals(System.getProperty("scr.loader")); }

	public static Env getEnvironment() { return Env.valueOf(System.getProperty("scr.dist", "client").toUpperCase(Locale.ROOT)); }
}
