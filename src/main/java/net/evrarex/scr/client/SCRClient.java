/*
 * Wires this mod's client rendering into Forge: each static handler answers one mod-bus
 * registration event, binding entity types to renderer factories, loading extra models by
 * location, pairing layer locations with mesh factories and giving particle types their providers.
 * The handlers share no state; client setup only queues network registration.
 */
package net.evrarex.scr.client;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.boss.CocoJumboRenderer;
import net.evrarex.scr.client.boss.DiavoloRenderer;
import net.evrarex.scr.client.boss.GiornoRenderer;
import net.evrarex.scr.client.boss.PolnareffBodyRenderer;
import net.evrarex.scr.client.boss.PolnareffRenderer;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRParticles;
import net.minecraft.client.particle.HeartParticle;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only registration: entity renderers, layer definitions, particles and
 * the extra models (such as {@link SCRArrowLayer}'s) loaded by location.
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr", value = Dist.CLIENT,
		bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SCRClient {

	/** The inventory model of the stand disc. */
	public static final ModelResourceLocation STAND_DISC_MODEL =
			new ModelResourceLocation(SCRMod.id("stand_disc_silver_chariot_requiem_0"), "inventory");

	private SCRClient() {
	}

	/**
	 * Each entry pairs an entity type with a constructor reference that Forge calls with the
	 * renderer context; the .get() calls work here because entity types are registered before this
	 * event fires.
	 */
	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(SCREntityTypes.SILVER_CHARIOT_REQUIEM.get(), SilverChariotRequiemRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.LIGHT_ORB.get(), LightOrbRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.WANDERING_REQUIEM.get(), WanderingRequiemRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.EVOLVING_CHARIOT.get(), EvolvingChariotRenderer::new);
		// The boss type is drawn by the same renderer class as the wandering requiem, each type
		// getting its own instance.
		event.registerEntityRenderer(SCREntityTypes.REQUIEM_BOSS.get(), WanderingRequiemRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.POLNAREFF.get(), PolnareffRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.COCO_JUMBO.get(), CocoJumboRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.DIAVOLO.get(), DiavoloRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.POLNAREFF_BODY.get(), PolnareffBodyRenderer::new);
		event.registerEntityRenderer(SCREntityTypes.GIORNO.get(), GiornoRenderer::new);
	}

	@SubscribeEvent
	public static void registerModels(ModelEvent.RegisterAdditional event) {
		// Models registered here are baked with the rest, so they can later be fetched from the
		// model manager by the same location.
		event.register(SCRArrowLayer.MODEL);
		event.register(STAND_DISC_MODEL);
	}

	@SubscribeEvent
	public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Layer locations declared on the renderers are paired with the factories that build their
		// meshes.
		event.registerLayerDefinition(PolnareffRenderer.BODY, PolnareffRenderer::bodyLayer);
		event.registerLayerDefinition(PolnareffRenderer.PROPS, PolnareffRenderer::propsLayer);
		event.registerLayerDefinition(CocoJumboRenderer.KEY, CocoJumboRenderer::keyLayer);
	}

	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// The sleep particle reuses the vanilla heart provider, so it moves like a heart but draws
		// the sprites listed for its own type.
		event.registerSpriteSet(SCRParticles.ZZZ.get(), HeartParticle.Provider::new);
		event.registerSpriteSet(SCRParticles.REQUIEM_FOG.get(), RequiemFogParticle.Provider::new);
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Network registration is queued to run on the main thread.
		event.enqueueWork(SCRNetClient::register);
	}
}
