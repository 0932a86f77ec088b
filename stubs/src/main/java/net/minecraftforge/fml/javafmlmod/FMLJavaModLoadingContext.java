// Stand-in for Forge's Java mod loading context (FMLJavaModLoadingContext): what a mod's constructor gets, its own mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
	private final IEventBus modEventBus = new IEventBus();

	public IEventBus getModEventBus() { return modEventBus; }
}
