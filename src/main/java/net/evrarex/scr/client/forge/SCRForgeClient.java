package net.evrarex.scr.client.forge;

import net.evrarex.scr.client.SCRClientInit;
import net.evrarex.scr.client.SCRClientLogic;
import net.evrarex.scr.client.SCRConfigScreen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Forge client front, started by {@code SCRForge} on the client only: the common client
 * registrations, the HUD overlays and the config screen.
 */
public final class SCRForgeClient {

    private SCRForgeClient() {
    }

    public static void init() {
        SCRClientInit.init();
        // HIGH draws the HUDs before SCRClientEvents' sleep curtain on the same event, so the
        // curtain covers them.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, SCRForgeClient::renderHud);
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new SCRConfigScreen(parent)));
    }

    private static void renderHud(RenderGuiEvent.Post event) {
        SCRClientLogic.renderHuds(event.getGuiGraphics(), event.getPartialTick());
    }
}
