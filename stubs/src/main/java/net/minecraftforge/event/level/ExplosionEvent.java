// Stand-in for Forge's explosion events (ExplosionEvent, ExplosionEvent.Detonate): posted once an explosion knows the blocks it will break; listeners may edit that list.
package net.minecraftforge.event.level;

import java.util.List;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
	private final class_1937 level;
	private final class_1927 explosion;

	public ExplosionEvent(class_1937 level, class_1927 explosion) {
		this.level = level;
		this.explosion = explosion;
	}

	public class_1937 getLevel() { return level; }

	public class_1927 getExplosion() { return explosion; }

	public static class Detonate extends ExplosionEvent {
		private final List<class_2338> affectedBlocks;

		public Detonate(class_1937 level, class_1927 explosion, List<class_2338> affectedBlocks) {
			super(level, explosion);
			this.affectedBlocks = affectedBlocks;
		}

		public List<class_2338> getAffectedBlocks() { return affectedBlocks; }
	}
}
