// Stand-in for the JC mod's Forge start (its @Mod class): joins Architectury's bus registry, then runs the common start, and the client start on the client.
package net.arna.jcraft.forge;

import dev.architectury.platform.forge.EventBuses;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.client.JCraftClient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(JCraft.MOD_ID)
public final class JCraftForge {
	public JCraftForge(FMLJavaModLoadingContext context) {
		EventBuses.registerModEventBus(JCraft.MOD_ID, context.getModEventBus());
		JCraft.init();
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> JCraftClient::init);
	}
}
