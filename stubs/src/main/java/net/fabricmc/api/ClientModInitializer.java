// Stand-in for the Fabric loader's client entrypoint interface (ClientModInitializer).
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
