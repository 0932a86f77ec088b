package net.evrarex.scr.fabric;

import net.evrarex.scr.datagen.SCRMoveSetProvider;
import net.evrarex.scr.datagen.SCRStandDataProvider;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/** Fabric datagen entry point: the move-set and stand-data JSONs of Silver Chariot Requiem. */
public final class SCRDataGenerator implements DataGeneratorEntrypoint {

	@Override
	public void onInitializeDataGenerator(FabricDataGenerator generator) {
		FabricDataGenerator.Pack pack = generator.createPack();
		pack.addProvider(SCRMoveSetProvider::new);
		pack.addProvider(SCRStandDataProvider::new);
	}
}
