package net.evrarex.scr.client.forge;

import net.evrarex.scr.client.EvolvingChariotRenderer;
import net.evrarex.scr.client.SCRClientInit;
import net.evrarex.scr.client.SCRConfigScreen;
import net.evrarex.scr.client.hud.ArrowHud;
import net.evrarex.scr.client.hud.MinimapHud;
import net.evrarex.scr.client.hud.OffscreenHud;
import net.minecraft.class_332;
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

    /** HUDs: minimap, arrows, offscreen, chariot flash. */
    private static void renderHud(RenderGuiEvent.Post event) {
        class_332 g = event.getGuiGraphics();
        float partialTick = event.getPartialTick();
        int w = g.method_51421();
        int h = g.method_51443();
        MinimapHud.render(g, partialTick, w, h);
        ArrowHud.render(g, partialTick, w, h);
        OffscreenHud.render(g, partialTick, w, h);
        EvolvingChariotRenderer.renderFlash(g, partialTick, w, h);
    }
}
