// Stand-in for the Fabric loader's main entrypoint interface (ModInitializer).
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
