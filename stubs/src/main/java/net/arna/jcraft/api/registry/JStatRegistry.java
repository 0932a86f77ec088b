// Stand-in for JC's custom statistics: the ids of the stats JC awards.
package net.arna.jcraft.api.registry;

import java.util.function.Supplier;
import net.arna.jcraft.JCraft;
import net.minecraft.class_2960;

public final class JStatRegistry {
	private static final class_2960 STAND_EVOLVED_ID = JCraft.id("stand_evolved");
	public static final Supplier<class_2960> STAND_EVOLVED = () -> STAND_EVOLVED_ID;
}
