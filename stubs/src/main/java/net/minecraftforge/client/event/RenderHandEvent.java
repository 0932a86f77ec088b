// Stand-in for Forge's hand render event (RenderHandEvent): the first-person hand pass is about to draw; cancelled to skip it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
}
