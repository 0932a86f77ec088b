package net.evrarex.scr.fabric;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.SCRArrowLayer;
import net.evrarex.scr.client.SCRClientInit;
import net.evrarex.scr.client.SCRClientLogic;
import net.evrarex.scr.client.SCRNetClient;

/** Fabric client side: HUDs, keys, models and chat, with the common logic. */
public final class SCRFabricClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		SCRClientInit.init();
		SCRNetClient.register();

		// Extra item models for GUI and in-hand rendering.
		net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin.register(ctx -> {
			// These models are not tied to any item, so they must be added here to be loaded at
			// all.
			ctx.addModels(SCRArrowLayer.MODEL);
			for (String n : new String[]{"requiem_arrow", "boss_arrow", "passione_computer"}) {
				// For "requiem_arrow" this adds item/requiem_arrow_fabric_gui and
				// item/requiem_arrow_fabric_mano.
				ctx.addModels(SCRMod.id("item/" + n + "_fabric_gui"),
						SCRMod.id("item/" + n + "_fabric_mano"));
			}
			// In-hand model for the arrow while throwing.
			ctx.addModels(SCRMod.id("item/requiem_arrow_throwing_fabric_mano"));
		});

		// HUDs: minimap, arrows, offscreen, chariot flash, then the sleep curtain on top.
		HudRenderCallback.EVENT.register((g, partialTick) -> {
			// Later calls draw over earlier ones, so the sleep curtain stays last to cover every
			// HUD.
			SCRClientLogic.renderHuds(g, partialTick);
			SCRClientLogic.sleepBlack(g);
		});

		// Black curtain over any screen as well.
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
			ScreenEvents.afterRender(screen).register((s, g, mouseX, mouseY, tickDelta) ->
				SCRClientLogic.sleepBlack(g)));

		// Raw key input for the client logic.
		ClientRawInputEvent.KEY_PRESSED.register((client, key, scanCode, action, modifiers) -> {
			SCRClientLogic.onKey(key, scanCode, action);
			// Always passes, so vanilla and other mods still receive the key.
			return EventResult.pass();
		});

		// Game chat messages may be restyled by the client logic.
		ClientReceiveMessageEvents.MODIFY_GAME.register((message, overlay) -> {
			var out = SCRClientLogic.restyleChat(message);
			// A null result keeps the message unchanged.
			return out != null ? out : message;
		});

		// Reset client state on logout.
		ClientPlayConnectionEvents.DISCONNECT.register(
				(handler, client) -> SCRClientLogic.onLogout());

		// Development only: automated test hooks, fed by action bar messages.
		if (net.fabricmc.loader.api.FabricLoader.getInstance().isDevelopmentEnvironment()) {
			net.evrarex.scr.dev.SCRAutoTest.register();
			ClientReceiveMessageEvents.GAME
				.register((message, overlay) -> {
					// Only action-bar messages are forwarded to the tests.
					if (overlay)
						net.evrarex.scr.dev.SCRAutoTest.onActionBar(message);
				});
		}

		// Minimap tiles: one event per loaded chunk.
		net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents.CHUNK_LOAD
			.register((level, chunk) ->
				net.evrarex.scr.client.computer.ComputerMapTiles
					.onChunkLoad(chunk.method_12004()));
	}
}
