package net.evrarex.scr.client.forge;

import net.evrarex.scr.client.SCRClientHooks;
import net.evrarex.scr.client.SCRClientLogic;
import net.minecraft.class_2561;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge-bus wiring for the client's event-driven behaviors (keys, chat
 * restyling, sleep blackout, hand hiding), forwarded to the shared logic.
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr", value = Dist.CLIENT)
public final class SCRClientEvents {

    private SCRClientEvents() {
    }

    /** Raw key presses. */
    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        // Every press, release and repeat arrives here, and the action code is passed on so the
        // logic can tell them apart.
        SCRClientLogic.onKey(event.getKey(), event.getScanCode(), event.getAction());
    }

    /** An attack key press tries to break an orb. */
    @SubscribeEvent
    public static void onAttackKey(InputEvent.InteractionKeyMappingTriggered event) {
        // Only attack triggers are forwarded. The event is never cancelled, so the normal attack
        // still goes ahead.
        if (event.isAttack()) SCRClientHooks.tryBreakOrb();
    }

    /** System chat lines may be restyled; null means leave unchanged. */
    @SubscribeEvent
    public static void onChat(ClientChatReceivedEvent.System event) {
        class_2561 out =
                SCRClientLogic.restyleChat(event.getMessage());
        // Only system messages are routed here, because the handler subscribes to the System
        // subtype. Player chat never reaches restyleChat.
        if (out != null) event.setMessage(out);
    }

    /** Sleep blackout over the in-game GUI. */
    @SubscribeEvent
    public static void onGui(RenderGuiEvent.Post event) {
        SCRClientLogic.sleepBlack(event.getGuiGraphics());
    }

    /** ... and over every screen too. */
    @SubscribeEvent
    public static void onScreen(ScreenEvent.Render.Post event) {
        // The in-game GUI pass does not draw over open screens, so the blackout is repeated after
        // each screen render to cover menus as well.
        SCRClientLogic.sleepBlack(event.getGuiGraphics());
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // The logic receives the movement input after it is computed, so it can override it before
        // the player moves.
        SCRClientLogic.sleepInput(event.getEntity(), event.getInput());
    }

    /** Hides the first-person hands when the logic asks for it. */
    @SubscribeEvent
    public static void onHand(RenderHandEvent event) {
        // Cancelling skips the whole first-person hand pass for this frame, held items included.
        if (SCRClientLogic.hidesHands()) event.setCanceled(true);
    }

    /** Resets client state on disconnect. */
    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        SCRClientLogic.onLogout();
    }
}
