/*
 * Builds chat lines that pair a speaker prefix from the Who enum with a message recoloured in that
 * speaker's text colour, and recognises such lines again later. line assembles a component with
 * two children, the prefix and then the text, and who relies on exactly that shape: it looks for a
 * speaker's translation key among the prefix's parts. Any change to how line nests its parts must
 * be matched in who.
 */
package net.evrarex.scr.boss;

import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2588;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

/**
 * Chat lines for the mod's speaking characters: a coloured, translatable speaker prefix followed
 * by the spoken text in that character's text colour.
 */
public final class SCRChat {
    /**
     * Each constant fixes a translation key for the name, glyphs placed before and after it,
     * whether the glitch layout is used, colours for name and text, and a pattern with a highlight
     * style for signature words.
     */
    public enum Who {
        POLNAREFF("message.jcraft_scr.polnareff.speaker", "\u2694 ", "", false,
                0xC9D1E0, 0xFFFFFF,
                Pattern.compile("(?i)\\b(mon ami|mon dieu|merci|merde|sacrebleu|bonjour)\\b"),
                class_2583.field_24360.method_36139(0x8FD3FF).method_10978(true)),
        GIORNO("entity.jcraft_scr.giorno", "\u2726 ", "", false,
                0xF5C542, 0xFFF2B3,
                Pattern.compile("MUDA|Gold Experience Requiem"),
                class_2583.field_24360.method_36139(0xF5C542).method_10982(true)),
        /**
         * DIAVOLO is the only constant with glitch set and a non-empty after string, so it is the
         * only one whose name is framed on both sides.
         */
        DIAVOLO("entity.jcraft_scr.diavolo", "\u2591\u2592", "\u2592\u2591", true,
                0xB3001B, 0xE68AB8,
                Pattern.compile("King Crimson|Epitaph"),
                class_2583.field_24360.method_36139(0xB3001B).method_10982(true));

        /**
         * nameKey doubles as the identity that who matches on, so if two constants shared a key,
         * who would return the one declared first.
         */
        final String nameKey;
        final String before, after;
        final boolean glitch;
        final int nameColor;
        final int textColor;
        /** Signature words of this speaker, styled with {@link #highlight}. */
        public final Pattern words;
        public final class_2583 highlight;

        Who(String nameKey, String before, String after, boolean glitch,
            int nameColor, int textColor,
            Pattern words, class_2583 highlight) {
            this.nameKey = nameKey;
            this.before = before;
            this.after = after;
            this.glitch = glitch;
            this.nameColor = nameColor;
            this.textColor = textColor;
            this.words = words;
            this.highlight = highlight;
        }

        /**
         * Builds a style from the base style on each call, carrying only textColor.
         */
        public class_2583 textStyle() {
            return class_2583.field_24360.method_36139(textColor);
        }
    }

    private SCRChat() {
    }

    public static class_5250 line(Who who, class_2561 text) {
        // Base name style, nameColor with method_10982(true); the glyph parts below derive their
        // own variants from it.
        class_2583 name = class_2583.field_24360.method_36139(who.nameColor).method_10982(true);
        class_5250 speaker = class_2561.method_43473();
        // With glitch, before takes the name style plus method_36141(true) and is followed by a
        // separate space. Otherwise it keeps the name colour, has method_10982 set to false, and
        // gets no added space, so that glyph string carries its own trailing space, as POLNAREFF's
        // does.
        if (who.glitch) {
            speaker.method_10852(class_2561.method_43470(who.before).method_27696(name.method_36141(true))).method_27693(" ");
        } else {
            speaker.method_10852(class_2561.method_43470(who.before).method_27696(name.method_10982(false)));
        }
        speaker.method_10852(class_2561.method_43471(who.nameKey).method_27696(name));
        // after is appended only in the glitch layout; for the other constants it is empty and
        // never added.
        if (who.glitch) {
            speaker.method_27693(" ").method_10852(class_2561.method_43470(who.after).method_27696(name.method_36141(true)));
        }
        speaker.method_10852(class_2561.method_43470(" \u00BB ").method_27696(class_2583.field_24360.method_36139(0x8A8A8A)));
        // The result has exactly two children, speaker and then the restyled text; who rejects
        // anything else, so extra parts must go inside one of these two.
        return class_2561.method_43473().method_10852(speaker).method_10852(text.method_27661().method_27696(who.textStyle()));
    }

    /**
     * The cast member behind a {@linkplain #line line} of ours, or null for any other text.
     */
    @Nullable
    public static Who who(class_2561 line) {
        // Anything whose method_10855 list is not exactly two long cannot have come from line and
        // yields null.
        if (line.method_10855().size() != 2) {
            return null;
        }
        // Only parts whose content is a class_2588 are compared, so the separator and glyph parts
        // fall through; no match among them gives null.
        for (class_2561 part : line.method_10855().get(0).method_10855()) {
            if (part.method_10851() instanceof class_2588 t) {
                for (Who w : Who.values()) {
                    if (w.nameKey.equals(t.method_11022())) {
                        return w;
                    }
                }
            }
        }
        return null;
    }
}
