// Stand-in for Forge's mob spawn events (MobSpawnEvent, MobSpawnEvent.FinalizeSpawn): a mob about to spawn at a place; FinalizeSpawn can cancel the spawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.class_1308;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

public class MobSpawnEvent extends LivingEvent {
	private final class_5425 level;
	private final double x, y, z;

	public MobSpawnEvent(class_1308 mob, class_5425 level, double x, double y, double z) {
		super(mob);
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_5425 getLevel() { return level; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	/**
	 * Forge's FinalizeSpawn also gives the difficulty and spawn data, but this stub keeps only the
	 * spawn type and cancel flag.
	 */
	public static class FinalizeSpawn extends MobSpawnEvent {
		private final class_3730 spawnType;
		private boolean spawnCancelled;

		public FinalizeSpawn(class_1308 mob, class_5425 level, double x, double y, double z, class_3730 spawnType) {
			super(mob, level, x, y, z);
			this.spawnType = spawnType;
		}

		public class_3730 getSpawnType() { return spawnType; }

		public boolean isSpawnCancelled() { return spawnCancelled; }

		public void setSpawnCancelled(boolean cancel) { this.spawnCancelled = cancel; }
	}
}
