// Stand-in for Forge's chunk events (ChunkEvent, ChunkEvent.Load): a chunk of a level (server or client) that has loaded.
package net.minecraftforge.event.level;

import net.minecraft.class_1936;
import net.minecraft.class_2791;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
	private final class_1936 level;
	private final class_2791 chunk;

	public ChunkEvent(class_1936 level, class_2791 chunk) {
		this.level = level;
		this.chunk = chunk;
	}

	public class_1936 getLevel() { return level; }

	public class_2791 getChunk() { return chunk; }

	public static class Load extends ChunkEvent {
		public Load(class_1936 level, class_2791 chunk) { super(level, chunk); }
	}
}
