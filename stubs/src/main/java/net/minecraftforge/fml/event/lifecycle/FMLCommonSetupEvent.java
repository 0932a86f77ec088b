// Stand-in for Forge's common setup event (FMLCommonSetupEvent): posted on the mod buses once every mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
