// Stand-in for JC's stand info: the texts shown for a stand (its name and what its free space does).
package net.arna.jcraft.api.stand;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.minecraft.class_2561;

public final class StandInfo {
	public static final Codec<StandInfo> CODEC = RecordCodecBuilder.create(i -> i.group(
			AbstractMove.TEXT_CODEC.fieldOf("name").forGetter(StandInfo::getName),
			AbstractMove.TEXT_CODEC.optionalFieldOf("free_space").forGetter(s -> Optional.ofNullable(s.freeSpace))
	).apply(i, (n, f) -> new StandInfo(n, f.orElse(null))));

	private final class_2561 name;
	private final class_2561 freeSpace;

	private StandInfo(class_2561 name, class_2561 freeSpace) {
		this.name = name;
		this.freeSpace = freeSpace;
	}

	public static Builder builder() { return new Builder(); }

	public class_2561 getName() { return name; }

	public static final class Builder {
		private class_2561 name = class_2561.method_43473();
		private class_2561 freeSpace;

		public Builder name(class_2561 name) {
			this.name = name;
			return this;
		}

		public Builder freeSpace(class_2561 freeSpace) {
			this.freeSpace = freeSpace;
			return this;
		}

		public StandInfo build() { return new StandInfo(name, freeSpace); }
	}
}
