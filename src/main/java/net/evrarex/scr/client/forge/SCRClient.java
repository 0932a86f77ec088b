/*
 * Registers two extra models for baking on the client-only mod bus, and queues the client network
 * receivers during client setup.
 */
package net.evrarex.scr.client.forge;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.SCRArrowLayer;
import net.evrarex.scr.client.SCRNetClient;
import net.minecraft.class_1091;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Mod-bus wiring for the client: registers the extra baked models and
 * the client network receivers on {@link FMLClientSetupEvent}.
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr", value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SCRClient {

    /**
     * Public, so the key used for registration can also be used to fetch the baked model; the
     * "inventory" variant is part of that key, and a different variant names a different model.
     */
    public static final class_1091 STAND_DISC_MODEL =
            new class_1091(SCRMod.id("stand_disc_silver_chariot_requiem_0"),
                    "inventory");

    private SCRClient() {
    }

    @SubscribeEvent
    public static void registerModels(ModelEvent.RegisterAdditional event) {
        // Models registered here are baked along with the rest even when no block or item state
        // refers to them.
        event.register(SCRArrowLayer.MODEL);
        event.register(STAND_DISC_MODEL);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the receiver registration on the main thread after the parallel setup
        // phase, so it does not run alongside other mods' setup work.
        event.enqueueWork(SCRNetClient::register);
    }
}
