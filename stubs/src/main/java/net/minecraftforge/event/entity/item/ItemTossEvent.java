// Stand-in for Forge's toss event (ItemTossEvent): posted when a player throws an item out; cancelling keeps the item entity out of the world.
package net.minecraftforge.event.entity.item;

import net.minecraft.class_1542;
import net.minecraftforge.event.entity.EntityEvent;

public class ItemTossEvent extends EntityEvent {
	public ItemTossEvent(class_1542 item) { super(item); }

	@Override
	public class_1542 getEntity() { return (class_1542) super.getEntity(); }
}
