package net.evrarex.scr.client;

import java.util.regex.Matcher;

import net.evrarex.scr.boss.SCRChat;
import net.evrarex.scr.client.boss.RequiemBossBar;
import net.evrarex.scr.client.hud.ArrowHud;
import net.evrarex.scr.client.hud.MinimapHud;
import net.evrarex.scr.client.hud.OffscreenHud;
import net.evrarex.scr.entity.EvolvingChariotEntity;
import net.evrarex.scr.item.PassioneComputerItem;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCREntityTypes;
import net.minecraft.class_1109;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_5250;
import net.minecraft.class_744;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Shared client logic: cosmetics, chat restyling and the minimap key.
 */
public final class SCRClientLogic {
    /**
     * JCraft's "special 2" key binding, reused as the minimap toggle; looked up once by its name.
     */
    private static class_304 special2;

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SCRClientLogic() {}

    /** Called for every key event; a press of the special 2 key while holding the Computer toggles the minimap. */
    public static void onKey(int key, int scanCode, int action) {
        class_310 mc = class_310.method_1551();
        if (action != GLFW.GLFW_PRESS || mc.field_1755 != null || mc.field_1724 == null
                || !PassioneComputerItem.inHand(mc.field_1724)) return;
        // The binding is looked up lazily; while none is found the press is ignored.
        class_304 special = special2(mc);
        if (special != null && special.method_1417(key, scanCode)) {
            boolean shown = MinimapHud.toggle();
            // The pitch tells the two states apart: 1.2 when the minimap was just shown, 0.8 when
            // it was just hidden.
            mc.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, shown ? 1.2F : 0.8F));
        }
    }

    @Nullable
    private static class_304 special2(class_310 mc) {
        // Only a found binding is cached, so while no binding is named "key.jcraft.special2" the
        // whole list is searched again on every key press.
        if (special2 == null) {
            for (class_304 key : mc.field_1690.field_1839) {
                // There is no break, so if several bindings share the name, the last one in the
                // list wins.
                if (key.method_1431().equals("key.jcraft.special2")) special2 = key;
            }
        }
        return special2;
    }

    /**
     * Returns the message with the words matched by its speaker's pattern set in the speaker's
     * {@link SCRChat.Who#highlight}, the rest of the text in {@link SCRChat.Who#textStyle()}.
     * @return the first part of the line followed by the restyled text, or null when the message has no restyled speaker.
     */
    @Nullable
    public static class_2561 restyleChat(class_2561 message) {
        SCRChat.Who who = SCRChat.who(message);
        if (who == null) return null;
        // Needs at least two siblings: index 1 is the spoken text that gets restyled, and index 0
        // is the leading part kept as it is. With fewer siblings, get(1) throws.
        String text = message.method_10855().get(1).getString();
        class_5250 out = class_2561.method_43473().method_27696(who.textStyle());
        Matcher m = who.words.matcher(text);
        // at is the end of the previous match, and the text between matches is appended in out's
        // textStyle. For "a bc d" with a pattern matching "bc", this appends "a ", then a
        // highlighted "bc", then " d".
        int at = 0;
        while (m.find()) {
            out.method_27693(text.substring(at, m.start()))
               .method_10852(class_2561.method_43470(m.group()).method_27696(who.highlight));
            at = m.end();
        }
        // Appends the tail after the last match, or the whole text when nothing matched.
        out.method_27693(text.substring(at));
        return class_2561.method_43473().method_10852(message.method_10855().get(0)).method_10852(out);
    }

    /** HUDs: minimap, arrows, offscreen, chariot flash; each platform draws the sleep curtain over them. */
    public static void renderHuds(class_332 g, float partialTick) {
        int w = g.method_51421();
        int h = g.method_51443();
        MinimapHud.render(g, partialTick, w, h);
        ArrowHud.render(g, partialTick, w, h);
        OffscreenHud.render(g, partialTick, w, h);
        EvolvingChariotRenderer.renderFlash(g, partialTick, w, h);
    }

    /** Blacks out the screen while the player has the Requiem sleep effect, unless its amplifier is 1. */
    public static void sleepBlack(class_332 g) {
        class_310 mc = class_310.method_1551();
        class_1293 sleep = mc.field_1724 == null ? null
                : mc.field_1724.method_6112(SCREffects.REQUIEM_SLEEP.get());
        // Amplifier 1 is exempt from the blackout only; sleepInput freezes input at any amplifier.
        if (sleep == null || sleep.method_5578() == 1) return;
        int w = mc.method_22683().method_4486();
        int h = mc.method_22683().method_4502();
        // The z offset of 2000 is applied inside this pair of stack calls, so it affects only the
        // fill and the text and not later drawing.
        g.method_51448().method_22903();
        g.method_51448().method_46416(0.0F, 0.0F, 2000f);
        // 0xFF000000 is opaque black, and w by h covers the whole scaled window.
        g.method_25294(0, 0, w, h, 0xFF000000);
        g.method_27534(mc.field_1772, class_2561.method_43470("Zzz..."), w / 2, h / 2, 0x9A6BD0);
        g.method_51448().method_22909();
    }

    /** Freezes all movement input while the Requiem sleep effect is upon the player. */
    public static void sleepInput(class_1657 player, class_744 in) {
        if (!player.method_6059(SCREffects.REQUIEM_SLEEP.get())) return;
        // Both float fields and all six boolean fields are reset; any field left set would let
        // that input through while asleep.
        in.field_3905 = 0f;
        in.field_3907 = 0f;
        in.field_3903 = in.field_3904 = in.field_3906 = false;
        in.field_3908 = in.field_3909 = in.field_3910 = false;
    }

    /** True while the local player is disguised as Coco Jumbo. */
    public static boolean hidesHands() {
        class_310 mc = class_310.method_1551();
        // Compares by identity with the registered type.
        return mc.field_1724 != null && SCRDisguises.lookOf(mc.field_1724.method_5628())
                == SCREntityTypes.COCO_JUMBO.get();
    }

    /** Drops all client-side state tied to the world the player just left. */
    public static void onLogout() {
        // Every store here is keyed to the world just left; entity ids from it could otherwise
        // match different entities in the next world.
        SCRDisguises.clear();
        RequiemFogClient.forget();
        SCRBodiesClient.clear();
        SCRMusic.clear();
        EvolvingChariotEntity.CLIENT_SCENES.clear();
        RequiemBossBar.forget();
    }
}
