// Stand-in for Forge's environment facts (FMLEnvironment): the running side, from -Dscr.dist (client unless "server").
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
	public static final Dist dist = "server".equals(System.getProperty("scr.dist")) ? Dist.DEDICATED_SERVER : Dist.CLIENT;
}
