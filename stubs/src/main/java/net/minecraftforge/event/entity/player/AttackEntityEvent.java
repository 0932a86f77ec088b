// Stand-in for Forge's attack event (AttackEntityEvent): posted when a player attacks an entity; cancelling stops the attack.
package net.minecraftforge.event.entity.player;

import net.minecraft.class_1657;

public class AttackEntityEvent extends PlayerEvent {
	public AttackEntityEvent(class_1657 player) { super(player); }
}
