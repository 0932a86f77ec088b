package net.evrarex.scr.client;

import java.util.regex.Matcher;

import net.evrarex.scr.boss.SCRChat;
import net.evrarex.scr.client.boss.RequiemBossBar;
import net.evrarex.scr.client.hud.MinimapHud;
import net.evrarex.scr.entity.EvolvingChariotEntity;
import net.evrarex.scr.item.PassioneComputerItem;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCREntityTypes;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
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

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Forge-bus client events (vs {@link SCRClient}, which registers mod-bus
 * renderers/models).
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr", value = Dist.CLIENT)
public final class SCRClientEvents {

	/** Lazily looked-up "special 2" keybind. */
	private static KeyMapping special2;

	/**
	 * Holds only static event handlers, so it is never instantiated.
	 */
	private SCRClientEvents() {
	}

	/**
	 * Pressing the "special 2" key while holding the Passione computer toggles
	 * the {@link MinimapHud}, with a click sound pitched by the new state.
	 */
	@SubscribeEvent
	public static void onKey(InputEvent.Key event) {
		Minecraft mc = Minecraft.m_91087_();
		// Only the initial press counts, so repeats and releases are ignored. special2(mc) must
		// run before the match check because it fills the field that check reads.
		if (event.getAction() != GLFW.GLFW_PRESS || mc.f_91080_ != null
				|| mc.f_91074_ == null || !PassioneComputerItem.inHand(mc.f_91074_)
				|| special2(mc) == null || !special2.m_90832_(event.getKey(), event.getScanCode())) {
			return;
		}
		boolean on = MinimapHud.toggle();
		// The pitch tells the new state apart: 1.2 when the minimap turns on, 0.8 when it turns
		// off.
		mc.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(
				SoundEvents.f_12490_, on ? 1.2F : 0.8F));
	}

	@Nullable
	private static KeyMapping special2(Minecraft mc) {
		// The scan repeats on every call until a match is found. If several bindings share the
		// name, the last one wins.
		if (special2 == null) {
			for (KeyMapping key : mc.f_91066_.f_92059_) {
				if (key.m_90860_().equals("key.jcraft.special2")) {
					special2 = key;
				}
			}
		}
		return special2;
	}

	/** Attack inputs also request breaking a held orb. */
	@SubscribeEvent
	public static void onAttackKey(InputEvent.InteractionKeyMappingTriggered event) {
		if (event.isAttack()) {
			net.evrarex.scr.client.SCRClientHooks.tryBreakOrb();
		}
	}

	/**
	 * System chat from a known speaker: keep the first part as is, give the text
	 * after it the speaker's style and highlight the speaker's matched words.
	 */
	@SubscribeEvent
	public static void onChat(ClientChatReceivedEvent.System event) {
		SCRChat.Who who = SCRChat.who(event.getMessage());
		if (who == null) return;
		// The message needs at least two parts. Part 0 is kept unchanged and only part 1's text is
		// restyled.
		String raw = event.getMessage().m_7360_().get(1).getString();
		MutableComponent out = Component.m_237119_().m_130948_(who.textStyle());

		Matcher m = who.words.matcher(raw);
		// at marks the end of the previous match, so the text between matches keeps the base
		// style. For "a X b" with X matched at 2..3, "a " stays plain, "X" is highlighted and " b"
		// is added after the loop.
		int at = 0;
		while (m.find()) {
			out.m_130946_(raw.substring(at, m.start()))
					.m_7220_(Component.m_237113_(m.group()).m_130948_(who.highlight));
			at = m.end();
		}
		out.m_130946_(raw.substring(at));
		event.setMessage(Component.m_237119_().m_7220_(event.getMessage().m_7360_().get(0)).m_7220_(out));
	}

	/** Draw the sleep blackout over the HUD and over open screens. */
	@SubscribeEvent
	public static void onGui(RenderGuiEvent.Post event) {
		sleepBlack(event.getGuiGraphics());
	}

	@SubscribeEvent
	public static void onScreen(ScreenEvent.Render.Post event) {
		sleepBlack(event.getGuiGraphics());
	}

	/**
	 * Full-screen black with a centred "Zzz..." while the sleep effect is on,
	 * except at amplifier 1.
	 */
	private static void sleepBlack(GuiGraphics g) {
		Minecraft mc = Minecraft.m_91087_();
		MobEffectInstance sleep = mc.f_91074_ == null ? null
				: mc.f_91074_.m_21124_(SCREffects.REQUIEM_SLEEP.get());
		// At amplifier 1 nothing is drawn, so the screen stays visible.
		if (sleep == null || sleep.m_19564_() == 1) {
			return;
		}
		int w = mc.m_91268_().m_85445_();
		int h = mc.m_91268_().m_85446_();
		// The push and pop are paired so the lift does not affect anything drawn afterwards.
		g.m_280168_().m_85836_();
		// Lift it far above everything drawn so far this frame.
		g.m_280168_().m_252880_(0.0F, 0.0F, 2000.0F);
		g.m_280509_(0, 0, w, h, 0xFF000000);
		g.m_280653_(mc.f_91062_, Component.m_237113_("Zzz..."), w / 2, h / 2, 0x9A6BD0);
		g.m_280168_().m_85849_();
	}

	/** Zero the movement input while the sleep effect is on. */
	@SubscribeEvent
	public static void onMovementInput(MovementInputUpdateEvent event) {
		if (event.getEntity().m_21023_(SCREffects.REQUIEM_SLEEP.get())) {
			Input in = event.getInput();
			// Every movement field is cleared, so a key held as sleep starts cannot keep moving
			// the player.
			in.f_108567_ = 0.0F;
			in.f_108566_ = 0.0F;
			in.f_108573_ = false; in.f_108572_ = false; in.f_108571_ = false; in.f_108570_ = false;
			in.f_108569_ = false; in.f_108568_ = false;
		}
	}

	/** Hide the first-person hand while the player looks like Coco Jumbo. */
	@SubscribeEvent
	public static void onHand(RenderHandEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null && SCRDisguises.lookOf(mc.f_91074_.m_19879_())
				== SCREntityTypes.COCO_JUMBO.get()) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		// Clears every per-world client cache so nothing carries over into the next world or
		// server.
		SCRDisguises.clear();
		RequiemFogClient.forget();
		SCRBodiesClient.clear();
		SCRMusic.clear();
		EvolvingChariotEntity.CLIENT_SCENES.clear();
		RequiemBossBar.forget();
	}
}
