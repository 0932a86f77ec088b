// Stand-in for Forge's registration event (RegisterEvent): posted on the mod buses after construction; deferred registers fill their registries then.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
