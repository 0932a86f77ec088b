// Stand-in for the loaders' hooks inside the game client: fires the running loader's client events (Fabric API, or Forge's with -Dscr.loader=forge) and Architectury's from the client's own paths.
package net.minecraft.client;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_744;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.server.LoaderHooks;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

public final class ClientLoaderHooks {
	private static final boolean FORGE = LoaderHooks.FORGE;

	/**
	 * Only Architectury's setup event fires here, so Fabric's client-started event and Forge's
	 * client setup event are not fired.
	 */
	public static void clientStarted(class_310 client) { ClientLifecycleEvent.CLIENT_SETUP.invoker().stateChanged(client); }

	/**
	 * Only Architectury's post-tick event fires here, so neither Fabric's end-tick event nor
	 * Forge's client tick event is fired.
	 */
	public static void clientTicked(class_310 client) { ClientTickEvent.CLIENT_POST.invoker().tick(client); }

	public static void chunkLoaded(class_638 level, class_2818 chunk) { if (FORGE) post(new ChunkEvent.Load(level, chunk)); else ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, chunk); }

	public static void playerQuit(class_310 client, class_634 connection, class_746 player) {
		ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().quit(player);
		if (FORGE) post(new ClientPlayerNetworkEvent.LoggingOut());
		else ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, client);
	}

	public static boolean hudStarting(class_332 g, float partialTick) { return FORGE && post(new RenderGuiEvent.Pre(g, partialTick)); }

	public static void hudRendered(class_332 g, float partialTick) { if (FORGE) post(new RenderGuiEvent.Post(g, partialTick)); else HudRenderCallback.EVENT.invoker().onHudRender(g, partialTick); }

	public static void screenInitialised(class_310 client, class_437 screen, int width, int height) {
		// With Forge nothing fires here, though Forge itself posts screen init events.
		if (FORGE) return;
		ScreenEvents.reset(screen);
		ScreenEvents.AFTER_INIT.invoker().afterInit(client, screen, width, height);
	}

	public static void screenRendered(class_437 screen, class_332 g, int mouseX, int mouseY, float partialTick) { if (FORGE) post(new ScreenEvent.Render.Post(g)); else ScreenEvents.afterRender(screen).invoker().afterRender(screen, g, mouseX, mouseY, partialTick); }

	public static boolean keyPressed(class_310 client, int key, int scanCode, int action, int modifiers) {
		boolean interrupted = ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(client, key, scanCode, action, modifiers).interruptsFurtherEvaluation();
		if (FORGE) post(new InputEvent.Key(key, scanCode, action));
		return interrupted;
	}

	public static boolean attackRefused() { return FORGE && post(new InputEvent.InteractionKeyMappingTriggered(0)); }

	public static void movementInput(class_1657 player, class_744 input) { if (FORGE) post(new MovementInputUpdateEvent(player, input)); }

	public static boolean handRefused() { return FORGE && post(new RenderHandEvent()); }

	public static boolean livingRenderRefused(class_1309 entity, float partialTick, class_4587 pose, class_4597 buffers, int light) { return FORGE && post(new RenderLivingEvent.Pre<>(entity, partialTick, pose, buffers, light)); }

	public static float[] fogPlanes(class_758.class_4596 mode, float near, float far) {
		ViewportEvent.RenderFog event = new ViewportEvent.RenderFog(mode, near, far);
		return FORGE && post(event) ? new float[]{event.getNearPlaneDistance(), event.getFarPlaneDistance()} : new float[]{near, far};
	}

	public static float[] fogColor(float red, float green, float blue) {
		ViewportEvent.ComputeFogColor event = new ViewportEvent.ComputeFogColor(red, green, blue);
		if (FORGE) post(event);
		return new float[]{event.getRed(), event.getGreen(), event.getBlue()};
	}

	public static CustomizeGuiOverlayEvent.BossEventProgress bossBar(class_332 g, class_345 bar, int x, int y, int increment) {
		CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(g, bar, x, y, increment);
		if (FORGE) post(event);
		return event;
	}

	public static Set<class_2960> additionalModels() {
		// Fabric gets null here, and Fabric API's model loading hooks for extra models are never
		// asked.
		if (!FORGE) return null;
		Set<class_2960> models = new HashSet<>();
		ModLoader.postEvent(new ModelEvent.RegisterAdditional(models));
		return models;
	}

	public static class_2561 gameMessage(class_2561 message, boolean overlay) {
		if (FORGE) {
			ClientChatReceivedEvent.System event = new ClientChatReceivedEvent.System(message);
			post(event);
			// A cancelled Forge chat event still shows its message here, while Forge hides it.
			return event.getMessage();
		}
		// Fabric's allow-game-message event is skipped here, so no listener can block the message.
		class_2561 shown = ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedGameMessage(message, overlay);
		ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(shown, overlay);
		return shown;
	}

	private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }
}
