// Stand-in for Fabric API's datagen entrypoint interface (DataGeneratorEntrypoint), listed under "fabric-datagen".
package net.fabricmc.fabric.api.datagen.v1;

@FunctionalInterface
public interface DataGeneratorEntrypoint {
	void onInitializeDataGenerator(FabricDataGenerator generator);
}
