// Stand-in for JC's run moments: when a move's extra action runs (at the strike, or on each hit).
package net.arna.jcraft.api.attack.core;

import com.mojang.serialization.Codec;
import java.util.Locale;

public enum RunMoment {
	ON_STRIKE, ON_HIT;

	public static final Codec<RunMoment> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), m -> m.name().toLowerCase(Locale.ROOT));
}
