/*
 * Builds one row per config option, grouped under section headers. Each option row keeps a pending
 * value: a toggle state, an enum choice, or the text of a number box. Defaults resets only those
 * pending values. Done checks every row first and, only if all are valid, writes them to the
 * config and saves, then leaves. Cancel leaves without writing anything. In a world hosted
 * elsewhere, only client options are listed and the common spec is not saved.
 */
package net.evrarex.scr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.evrarex.scr.SCRConfig;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

/**
 * Config screen: a scrolling list of option rows grouped by section, with defaults, cancel and
 * done buttons.
 */
public class SCRConfigScreen extends class_437 {
    /**
     * Height of every list entry, passed to the list as its item height.
     */
    private static final int ROW = 24;

    private final class_437 parent;
    private OptionList list;

    public SCRConfigScreen(class_437 parent) {
        super(class_2561.method_43471("config.jcraft_scr.title"));
        this.parent = parent;
    }

    /**
     * The three 100-wide buttons with 4-pixel gaps span from width/2 - 154 to width/2 + 154,
     * centred under the list.
     */
    @Override
    protected void method_25426() {
        list = new OptionList();
        method_37063(list);
        method_37063(class_4185.method_46430(class_2561.method_43471("config.jcraft_scr.defaults"),
                b -> list.defaults()).method_46434(field_22789 / 2 - 154, field_22790 - 28, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_5244.field_24335, b -> method_25419())
                .method_46434(field_22789 / 2 - 50, field_22790 - 28, 100, 20).method_46431());
        // If any number box holds an unparsable or out-of-range value, save returns false and the
        // screen stays open so the value can be corrected.
        method_37063(class_4185.method_46430(class_5244.field_24334, b -> {
            if (list.save()) method_25419();
        }).method_46434(field_22789 / 2 + 54, field_22790 - 28, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Background first, then super draws the children, then the title (y 8) and grey note (y
        // 20) on top.
        method_25420(g);
        super.method_25394(g, mouseX, mouseY, partialTick);
        g.method_27534(field_22793, field_22785, field_22789 / 2, 8, 0xFFFFFF);
        g.method_27534(field_22793, class_2561.method_43471("config.jcraft_scr.note")
                .method_27692(class_124.field_1080), field_22789 / 2, 20, 0xFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // Cancel and a successful Done both end here; nothing is written, so Cancel simply
        // discards the rows' pending values.
        field_22787.method_1507(parent);
    }

    /** True when in a world not hosted by this client; only client options can be edited then. */
    private boolean remote() {
        // Evaluated for each option while the list is built, and again in save to decide whether
        // the common spec is written.
        return field_22787.field_1687 != null && field_22787.method_1576() == null;
    }

    private class OptionList extends class_4265<Row> {
        /**
         * Only option rows, not headers, so defaults and save never touch a header.
         */
        private final List<OptionRow> options = new ArrayList<>();

        OptionList() {
            super(SCRConfigScreen.this.field_22787, SCRConfigScreen.this.field_22789,
                    SCRConfigScreen.this.field_22790, 34, SCRConfigScreen.this.field_22790 - 36, ROW);
            // Starts null so the first listed option always opens a header.
            String section = null;
            if (SCRConfigScreen.this.remote())
                method_25321(new Header(class_2561.method_43471("config.jcraft_scr.server_only")
                        .method_27692(class_124.field_1080)));
            for (SCRConfig.Option o : SCRConfig.OPTIONS) {
                if (SCRConfigScreen.this.remote() && !o.client()) continue;
                // The section is the key prefix before the first dot, e.g. "boss.speed" gives
                // "boss"; a key without a dot would make indexOf return -1 and substring throw. A
                // header is added each time the prefix changes, so options of one section must be
                // adjacent in OPTIONS or the header repeats.
                String s = o.key().substring(0, o.key().indexOf('.'));
                if (!s.equals(section)) {
                    section = s;
                    method_25321(new Header(class_2561.method_43471("config.jcraft_scr.section." + s)));
                }
                OptionRow row = new OptionRow(o);
                options.add(row);
                method_25321(row);
            }
        }

        void defaults() {
            options.forEach(OptionRow::defaults);
        }

        /**
         * All rows are validated before any is written, so a bad box never leaves the config half
         * updated.
         */
        boolean save() {
            for (OptionRow r : options) {
                if (!r.valid()) return false;
            }
            options.forEach(OptionRow::save);
            if (!remote()) SCRConfig.COMMON_SPEC.save();
            SCRConfig.CLIENT_SPEC.save();
            return true;
        }

        @Override
        public int method_25322() {
            return 310;
        }

        @Override
        protected int method_25329() {
            // Half the width plus 165 puts the scrollbar just past the right edge of the 310-wide
            // rows, which reach 155 from the centre.
            return field_22742 / 2 + 165;
        }

        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }
    }

    private abstract static class Row extends class_4265.class_4266<Row> {}

    private class Header extends Row {
        private final class_2561 text;

        Header(class_2561 text) {
            // Works on a copy, so the passed text is left unstyled.
            this.text = text.method_27661().method_27695(class_124.field_1065, class_124.field_1067);
        }

        @Override
        public void method_25343(class_332 g, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovered, float partialTick) {
            g.method_27534(field_22793, text, left + width / 2, top + 7, 0xFFFFFF);
        }

        @Override
        public List<? extends class_364> method_25396() {
            // A header has no child widgets, so it takes no input.
            return List.of();
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of();
        }
    }

    /**
     * The config is only changed in save; until then edits live in bool, choice or the text box.
     */
    private class OptionRow extends Row {
        private final SCRConfig.Option option;
        private final class_2561 label;
        private final class_339 widget;
        private boolean bool;
        private Enum<?> choice;

        OptionRow(SCRConfig.Option o) {
            this.option = o;
            this.label = class_2561.method_43471("config.jcraft_scr." + o.key());
            class_7919 tip = class_7919.method_47407(class_2561.method_43471("config.jcraft_scr." + o.key() + ".tooltip"));
            if (o.value() instanceof SCRConfig.BooleanValue b) {
                this.bool = SCRConfig.get(b);
                class_5676<Boolean> button = class_5676.method_32613(bool)
                        .method_32616()
                        .method_32617(0, 0, 90, 20, label, (btn, v) -> bool = v);
                button.method_47400(tip);
                widget = button;
            } else if (o.value() instanceof SCRConfig.EnumValue<?> e) {
                this.choice = SCRConfig.get(e);
                class_5676<Enum<?>> button = class_5676.<Enum<?>>method_32606(
                        v -> class_2561.method_43471("config.jcraft_scr." + o.key() + "." + v.name().toLowerCase(Locale.ROOT)))
                        .method_32624((Enum<?>[]) choice.getDeclaringClass().getEnumConstants())
                        .method_32619(choice)
                        .method_32616()
                        .method_32617(0, 0, 90, 20, label, (btn, v) -> choice = v);
                button.method_47400(tip);
                widget = button;
            } else {
                class_342 box = new class_342(field_22793, 0, 0, 88, 18, label);
                box.method_1852(format(SCRConfig.get(o.value())));
                box.method_1890(t -> t.matches("[0-9.]*"));
                box.method_1863(t -> box.method_1868(parse(t) != null ? 0xE0E0E0 : 0xFF5555));
                box.method_47400(tip);
                widget = box;
            }
        }

        /**
         * Two decimals with one trailing zero dropped: 0.5 gives "0.50" then "0.5", 1.0 gives
         * "1.0", 0.25 stays "0.25". Non-double values use String.valueOf.
         */
        private String format(Object v) {
            if (v instanceof Double d) {
                String two = String.format(Locale.ROOT, "%.2f", d);
                return two.endsWith("0") ? two.substring(0, two.length() - 1) : two;
            }
            return String.valueOf(v);
        }

        /**
         * Returns null for unparsable text (including empty or "1..2"), for values outside [min,
         * max], and for an integer option with a fraction: "3.0" gives 3, "3.5" gives null.
         */
        @Nullable
        private Number parse(String text) {
            try {
                double d = Double.parseDouble(text);
                if (d < option.min() || d > option.max()) return null;
                if (option.value() instanceof SCRConfig.IntValue) {
                    return d == Math.rint(d) ? (Integer) (int) d : null;
                }
                return d;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        boolean valid() {
            // Toggle and enum rows are always valid; only a number box can block saving.
            return !(widget instanceof class_342 box) || parse(box.method_1882()) != null;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void defaults() {
            // The enum check comes first because boolean and enum rows use the same cycling button
            // type. Testing the widget alone would cast an enum default to Boolean.
            if (option.value() instanceof SCRConfig.EnumValue) {
                this.choice = (Enum<?>) option.def();
                ((class_5676) widget).method_32605(choice);
            } else if (widget instanceof class_5676 button) {
                this.bool = (Boolean) option.def();
                button.method_32605(bool);
            } else if (widget instanceof class_342 box) {
                box.method_1852(format(option.def()));
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void save() {
            if (option.value() instanceof SCRConfig.BooleanValue b) {
                b.set(bool);
            } else if (option.value() instanceof SCRConfig.EnumValue<?> e) {
                ((SCRConfig.ConfigValue) e).set(choice);
            } else if (widget instanceof class_342 box) {
                // Non-null only because OptionList.save has already confirmed valid() for every
                // row.
                Number n = parse(box.method_1882());
                if (option.value() instanceof SCRConfig.IntValue i) i.set(n.intValue());
                else ((SCRConfig.DoubleValue) option.value()).set(n.doubleValue());
            }
        }

        @Override
        public void method_25343(class_332 g, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovered, float partialTick) {
            g.method_27535(field_22793, label, left, top + 6, 0xFFFFFF);
            // Toggles show no range. Integer options show bounds as ints, e.g. min 0.0 and max
            // 10.0 give "0–10"; double options go through format, giving "0.0–10.0".
            String range = option.value() instanceof SCRConfig.BooleanValue || option.value() instanceof SCRConfig.EnumValue ? "" :
                    format(option.value() instanceof SCRConfig.IntValue ? (Object) (int) option.min() : option.min())
                            + "\u2013"
                            + format(option.value() instanceof SCRConfig.IntValue ? (Object) (int) option.max() : option.max());
            // Right-aligned so the range text ends 6 pixels before the widget column.
            g.method_25303(field_22793, range, left + width - 92 - field_22793.method_1727(range) - 6, top + 6, 0x808080);
            // Position is set every frame because scrolling moves the row's top.
            widget.method_46421(left + width - 92);
            // The 18-high text box is nudged down 1 pixel to line up with the 20-high buttons.
            widget.method_46419(top + (widget instanceof class_342 ? 1 : 0));
            widget.method_25394(g, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends class_364> method_25396() {
            // Exposing the widget as the row's only child is what routes clicks and key presses to
            // it.
            return List.of(widget);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return List.of(widget);
        }
    }
}
