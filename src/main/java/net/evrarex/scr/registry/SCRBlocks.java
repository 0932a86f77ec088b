/*
 * Declares the jcraft_scr deferred registers for blocks and block entity types, and registers the
 * Passione computer block together with its block entity type. Both entries are built lazily by
 * suppliers. The block entity supplier calls PASSIONE_COMPUTER.get(), so the block register must
 * be processed before the block entity register.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.evrarex.scr.item.PassioneLaptopBlock;
import net.evrarex.scr.item.PassioneLaptopBlockEntity;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7924;

/** Block and block entity registrations. */
public interface SCRBlocks {

	DeferredRegister<class_2248> REGISTRY =
			DeferredRegister.create("jcraft_scr", class_7924.field_41254);
	DeferredRegister<class_2591<?>> ENTITIES =
			DeferredRegister.create("jcraft_scr", class_7924.field_41255);

	RegistrySupplier<class_2248> PASSIONE_COMPUTER = REGISTRY.register(
			"passione_computer",
			() -> new PassioneLaptopBlock(
					class_4970.class_2251.method_9637()
							.method_31710(class_3620.field_16024)
							.method_9632(0.5f)
							.method_9626(class_2498.field_11533)
							.method_22488()));

	/**
	 * The suppression covers the null passed to the builder's final call.
	 */
	@SuppressWarnings("DataFlowIssue")
	RegistrySupplier<class_2591<PassioneLaptopBlockEntity>> PASSIONE_COMPUTER_ENTITY =
			ENTITIES.register("passione_computer", () -> class_2591.class_2592
					.method_20528(PassioneLaptopBlockEntity::new, PASSIONE_COMPUTER.get())
					.method_11034(null));
}
