/*
 * Wires the client side once at startup: it registers entity renderers, model layer definitions,
 * particle providers and an item property, then hooks per-tick and quit events. The three per-tick
 * hooks run after each client tick in a fixed order: fog, then disguises, then computer map tiles.
 * Registrations pass constructor or method references that the registries call later, so nothing
 * is built here.
 */
package net.evrarex.scr.client;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.client.particle.ParticleProviderRegistry;
import dev.architectury.registry.item.ItemPropertiesRegistry;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.boss.CocoJumboRenderer;
import net.evrarex.scr.client.boss.DiavoloRenderer;
import net.evrarex.scr.client.boss.GiornoRenderer;
import net.evrarex.scr.client.boss.PolnareffBodyRenderer;
import net.evrarex.scr.client.boss.PolnareffRenderer;
import net.evrarex.scr.client.computer.ComputerMapTiles;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRParticles;
import net.minecraft.class_684;

// Punto de entrada del cliente: renderers, capas, partículas y eventos.
public final class SCRClientInit {

    private SCRClientInit() {}

    public static void init() {
        // Each renderer is given as a constructor reference, and the registry calls it when it
        // builds renderers, so the registry owns the construction.
        EntityRendererRegistry.register(SCREntityTypes.SILVER_CHARIOT_REQUIEM, SilverChariotRequiemRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.LIGHT_ORB, LightOrbRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.THROWN_REQUIEM_ARROW, ThrownRequiemArrowRenderer::new);
        // Propiedad "throwing" de la flecha mientras se está usando (registrada en el setup del cliente).
        ClientLifecycleEvent.CLIENT_SETUP.register(mc -> ItemPropertiesRegistry.register(SCRItems.REQUIEM_ARROW.get(), SCRMod.id("throwing"),
                (stack, level, entity, seed) -> entity != null && entity.method_6115() && entity.method_6030() == stack ? 1f : 0f));
        EntityRendererRegistry.register(SCREntityTypes.WANDERING_REQUIEM, WanderingRequiemRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.EVOLVING_CHARIOT, EvolvingChariotRenderer::new);
        // Boss final: mismo renderer que el Requiem errante.
        EntityRendererRegistry.register(SCREntityTypes.REQUIEM_BOSS, WanderingRequiemRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.POLNAREFF, PolnareffRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.COCO_JUMBO, CocoJumboRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.DIAVOLO, DiavoloRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.POLNAREFF_BODY, PolnareffBodyRenderer::new);
        EntityRendererRegistry.register(SCREntityTypes.GIORNO, GiornoRenderer::new);
        // Capas de modelo de Polnareff y Coco Jumbo.
        EntityModelLayerRegistry.register(PolnareffRenderer.BODY,
                PolnareffRenderer::bodyLayer);
        EntityModelLayerRegistry.register(PolnareffRenderer.PROPS,
                PolnareffRenderer::propsLayer);
        EntityModelLayerRegistry.register(CocoJumboRenderer.KEY,
                CocoJumboRenderer::keyLayer);
        // ZZZ reuses a vanilla provider, while REQUIEM_FOG gets the Provider that gives each new
        // RequiemFogParticle the registered sprite set.
        ParticleProviderRegistry.register(SCRParticles.ZZZ, class_684.class_686::new);
        ParticleProviderRegistry.register(SCRParticles.REQUIEM_FOG,
                RequiemFogParticle.Provider::new);
        // Tick de cliente: niebla, disfraces y mapa del ordenador.
        ClientTickEvent.CLIENT_POST.register(mc -> {
            // The fog tick itself returns early while paused or without a player. It clears its
            // zones when the level instance changes.
            RequiemFogClient.onClientTick(mc);
            SCRDisguises.onClientTick(mc);
            ComputerMapTiles.onTick(mc);
        });
        // On quit only the map tiles are reset. Fog state is dropped later, when onClientTick sees
        // a different level.
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> ComputerMapTiles.onLogout());
    }
}
