// Stand-in for JC's server config: the server options this add-on reads.
package net.arna.jcraft.common.config;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.serverconfig.BooleanOption;

public final class JServerConfig {
	public static final BooleanOption ENABLE_FRIENDLY_FIRE = new BooleanOption(JCraft.id("enable_friendly_fire"), JCraft.id("server"), JCraft.id("combat"), false);
}
