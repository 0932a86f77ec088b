// Stand-in for the loader's transforming class loader: child-first for the game, the loaders' APIs and the mods, with Mixin applied.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.BiFunction;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class GameClassLoader extends ClassLoader {
	static { ClassLoader.registerAsParallelCapable(); }

	private static final List<String> GAME = List.of("net.minecraft.", "net.minecraftforge.", "net.fabricmc.", "dev.architectury.",
		"net.arna.", "mod.azure.", "com.mojang.", "net.evrarex.", "architectury_inject_");
	private static final List<String> BOOT = List.of("net.fabricmc.loader.launch.", "net.minecraftforge.fml.loading.launch.",
		"net.evrarex.scr.test.boot.");

	static GameClassLoader instance;

	private final IMixinTransformer transformer;
	private final BiFunction<String, byte[], byte[]> extra;

	GameClassLoader(ClassLoader parent, IMixinTransformer transformer, BiFunction<String, byte[], byte[]> extra) {
		super("game", parent);
		this.transformer = transformer;
		this.extra = extra;
		instance = this;
	}

	static boolean isGame(String name) {
		return GAME.stream().anyMatch(name::startsWith) && BOOT.stream().noneMatch(name::startsWith);
	}

	boolean isLoaded(String name) { return findLoadedClass(name) != null; }

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!isGame(name)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) c = findClass(name);
			if (resolve) resolveClass(c);
			return c;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		byte[] bytes;
		try {
			bytes = readBytes(getParent(), name);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		if (bytes != null && extra != null) bytes = extra.apply(name, bytes);
		bytes = transformer.transformClassBytes(name, name, bytes);
		if (bytes == null) throw new ClassNotFoundException(name);
		return defineClass(name, bytes, 0, bytes.length);
	}

	static byte[] readBytes(ClassLoader from, String name) throws IOException {
		try (InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}
}
