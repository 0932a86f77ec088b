package net.evrarex.scr.client.forge;

import net.evrarex.scr.client.RequiemFogClient;
import net.evrarex.scr.client.SCRDisguises;
import net.evrarex.scr.client.boss.RequiemBossBar;
import net.evrarex.scr.client.computer.ComputerMapTiles;
import net.evrarex.scr.client.hud.MinimapHud;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side event glue: fog, disguise rendering, the map chunk-load
 * signal and the boss-bar / minimap HUD.
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr", value = Dist.CLIENT)
public final class SCRForgeClientEvents {

    private SCRForgeClientEvents() {
    }

    /** Overrides the fog planes when the fog logic returns them. */
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        float[] planes = RequiemFogClient.fogPlanes(event.getMode(),
                event.getNearPlaneDistance(), event.getFarPlaneDistance());
        if (planes != null) {
            event.setNearPlaneDistance(planes[0]);
            event.setFarPlaneDistance(planes[1]);
            // The event applies the edited near and far planes only when it is cancelled. Without
            // this line the new values are ignored.
            event.setCanceled(true);
        }
    }

    /** ... and the fog colour, edited in place. */
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        // The colour is handed over as a mutable array. On a false return the event keeps its
        // original colour, even if the array was touched.
        float[] rgb = {event.getRed(), event.getGreen(), event.getBlue()};
        if (RequiemFogClient.fogColor(rgb)) {
            event.setRed(rgb[0]);
            event.setGreen(rgb[1]);
            event.setBlue(rgb[2]);
        }
    }

    /** Disguised entities are drawn by SCRDisguises instead of vanilla rendering. */
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
        if (SCRDisguises.renderDisguise(event.getEntity(), event.getPartialTick(),
                event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight())) {
            // Cancelling skips the vanilla renderer for this entity, so only the disguise is
            // drawn.
            event.setCanceled(true);
        }
    }

    /** Client-side chunk loads feed the computer map tiles. */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().method_8608()) {
            ComputerMapTiles.onChunkLoad(event.getChunk().method_12004());
        }
    }

    /** Custom boss bar; a non-negative result is the extra height it used. */
    @SubscribeEvent
    public static void onBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        int extra = RequiemBossBar.render(event.getGuiGraphics(), event.getBossEvent(),
                event.getX(), event.getY());
        // A negative result means the custom bar drew nothing, so vanilla draws the bar with its
        // normal spacing. Otherwise the vanilla bar is suppressed and the next bar moves down by
        // the extra height. For example, an increment of 19 plus 6 extra starts the next bar 25
        // pixels lower.
        if (extra >= 0) {
            event.setCanceled(true);
            event.setIncrement(event.getIncrement() + extra);
        }
    }

    /** Lets the minimap track boss bars, including cancelled ones. */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onBossBarMinimap(CustomizeGuiOverlayEvent.BossEventProgress event) {
        // LOWEST priority with receiveCanceled means the minimap sees every bar after onBossBar
        // has run, including bars that onBossBar cancelled.
        MinimapHud.onBossBar(event.getBossEvent(), event.getY());
    }

    /** Resets the per-frame minimap state at the top of the GUI pass. */
    @SubscribeEvent
    public static void onGuiPre(RenderGuiEvent.Pre event) {
        // RenderGuiEvent.Pre fires before the overlay pass, so this runs ahead of the boss-bar
        // events of the same frame.
        MinimapHud.onGuiPre();
    }
}
