// Stand-in for the loaders' hooks inside the game client: fires the running loader's client events (Fabric API, none of Forge's) and Architectury's from the client's own paths.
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
import net.minecraft.class_2561;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.LoaderHooks;

public final class ClientLoaderHooks {
	private static final boolean FORGE = LoaderHooks.FORGE;

	private ClientLoaderHooks() {}

	public static void clientStarted(class_310 client) { ClientLifecycleEvent.CLIENT_SETUP.invoker().stateChanged(client); }

	public static void clientTicked(class_310 client) { ClientTickEvent.CLIENT_POST.invoker().tick(client); }

	public static void chunkLoaded(class_638 level, class_2818 chunk) { if (!FORGE) ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, chunk); }

	public static void playerQuit(class_310 client, class_634 connection, class_746 player) {
		ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().quit(player);
		if (!FORGE) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, client);
	}

	public static void hudRendered(class_332 g, float partialTick) { if (!FORGE) HudRenderCallback.EVENT.invoker().onHudRender(g, partialTick); }

	public static void screenInitialised(class_310 client, class_437 screen, int width, int height) {
		if (FORGE) return;
		ScreenEvents.reset(screen);
		ScreenEvents.AFTER_INIT.invoker().afterInit(client, screen, width, height);
	}

	public static void screenRendered(class_437 screen, class_332 g, int mouseX, int mouseY, float partialTick) { if (!FORGE) ScreenEvents.afterRender(screen).invoker().afterRender(screen, g, mouseX, mouseY, partialTick); }

	public static boolean keyPressed(class_310 client, int key, int scanCode, int action, int modifiers) { return ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(client, key, scanCode, action, modifiers).interruptsFurtherEvaluation(); }

	public static class_2561 gameMessage(class_2561 message, boolean overlay) {
		if (FORGE) return message;
		class_2561 shown = ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedGameMessage(message, overlay);
		ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(shown, overlay);
		return shown;
	}
}
