// Stand-in for Forge's drops event (LivingDropsEvent): the item entities a death drops, before they join the level; listeners may add to them, cancelling drops none.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import net.minecraft.class_1309;
import net.minecraft.class_1542;

public class LivingDropsEvent extends LivingEvent {
	private final Collection<class_1542> drops;
	private final int lootingLevel;
	private final boolean recentlyHit;

	public LivingDropsEvent(class_1309 entity, Collection<class_1542> drops, int lootingLevel, boolean recentlyHit) {
		super(entity);
		this.drops = drops;
		this.lootingLevel = lootingLevel;
		this.recentlyHit = recentlyHit;
	}

	public Collection<class_1542> getDrops() { return drops; }

	public int getLootingLevel() { return lootingLevel; }

	public boolean isRecentlyHit() { return recentlyHit; }
}
