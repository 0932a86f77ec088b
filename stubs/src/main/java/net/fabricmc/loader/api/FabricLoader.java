// Stand-in for the Fabric loader's API (FabricLoader): facts about the running environment.
package net.fabricmc.loader.api;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {}

	public static FabricLoader getInstance() { return INSTANCE; }

	public boolean isDevelopmentEnvironment() { return Boolean.getBoolean("fabric.development"); }
}
