// Stand-in for Forge's client setup event (FMLClientSetupEvent): posted on the mod buses after common setup, on the client only; work enqueued runs on the main thread, here at once.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
	public void enqueueWork(Runnable work) { work.run(); }
}
