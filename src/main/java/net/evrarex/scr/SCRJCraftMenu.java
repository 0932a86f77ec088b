package net.evrarex.scr;

import com.google.gson.JsonElement;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.arna.jcraft.api.serverconfig.BooleanOption;
import net.arna.jcraft.api.serverconfig.ConfigOption;
import net.arna.jcraft.api.serverconfig.FloatOption;
import net.arna.jcraft.api.serverconfig.IntOption;
import net.arna.jcraft.common.network.c2s.ConfigUpdatePacket;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * SCR server options shown in JCraft's config screen under the "SCR" category.
 *
 * <p>The bridge runs in both directions, once per second:</p>
 * <ul>
 *     <li>if the value from JCraft differs from the last one seen, it is written to the
 *     TOML ({@link SCRConfig});</li>
 *     <li>if the TOML is what changed, it is pushed back to JCraft and out to every player.</li>
 * </ul>
 */
public final class SCRJCraftMenu {

    private static final class_2960 CATEGORY = SCRMod.id("scr");

    /**
     * Maps each JCraft option to the TOML entry it mirrors; it is filled once by register.
     */
    private static final Map<ConfigOption, SCRConfig.Option> BRIDGES = new HashMap<>();

    /** Last value seen on both ends: the basis for knowing what changed. */
    private static final Map<ConfigOption, Object> SEEN = new HashMap<>();

    private SCRJCraftMenu() {}

    public static void register() {
        for (SCRConfig.Option entry : SCRConfig.OPTIONS) {
            // Client options have no JCraft counterpart and are never bridged.
            if (entry.client()) {
                continue;
            }
            class_2960 key = SCRMod.id(entry.key().replace('.', '_'));
            // A key such as "combat.damage" becomes id combat_damage in sub-category combat. Every
            // server key must contain a dot, or substring gets index -1 and throws.
            class_2960 sub = SCRMod.id(entry.key().substring(0, entry.key().indexOf('.')));
            ConfigOption configOption;
            if (entry.value() instanceof SCRConfig.BooleanValue) {
                configOption = new BooleanOption(key, CATEGORY, sub,
                        (Boolean) entry.def()) {
                    @Override
                    public void read(JsonElement element) {
                        // unused: SCR persists to TOML
                    }
                };
            } else if (entry.value() instanceof SCRConfig.IntValue) {
                configOption = new IntOption(key, CATEGORY, sub,
                        (Integer) entry.def(), (int) entry.min(), (int) entry.max()) {
                    @Override
                    public void read(JsonElement element) {
                        // unused: SCR persists to TOML
                    }
                };
            } else {
                // Any value that is neither boolean nor int is treated as a float with a Double
                // default.
                configOption = new FloatOption(key, CATEGORY, sub,
                        ((Double) entry.def()).floatValue(),
                        (float) entry.min(), (float) entry.max()) {
                    @Override
                    public void read(JsonElement element) {
                        // unused: SCR persists to TOML
                    }
                };
            }
            BRIDGES.put(configOption, entry);
        }
        LifecycleEvent.SERVER_STARTED.register(SCRJCraftMenu::onServerStarted);
        TickEvent.SERVER_POST.register(SCRJCraftMenu::onServerTick);
    }

    /**
     * Seeds every JCraft option from the TOML and records it as seen.
     */
    private static void onServerStarted(MinecraftServer server) {
        // This is cleared first, so values from an earlier server in the same process don't count
        // as seen.
        SEEN.clear();
        BRIDGES.forEach((option, entry) -> {
            set(option, spec(entry));
            SEEN.put(option, get(option));
        });
    }

    private static void onServerTick(MinecraftServer server) {
        // Until a server has started, SEEN is empty and nothing is bridged.
        if (server.method_3780() % 20 != 0 || SEEN.isEmpty()) {
            return; // 1 Hz
        }
        List<ConfigOption> toPlayers = new ArrayList<>();
        boolean saveToml = false;
        for (var entry : BRIDGES.entrySet()) {
            ConfigOption option = entry.getKey();
            Object seen = SEEN.get(option);
            Object fromJCraft = get(option);
            Object fromToml = spec(entry.getValue());
            // If both sides changed in the same second, JCraft wins and the TOML edit is
            // overwritten.
            if (!Objects.equals(fromJCraft, seen)) {
                setSpec(entry.getValue(), fromJCraft); // the JCraft side changed: TOML follows
                saveToml = true;
            } else if (Objects.equals(fromToml, seen)) {
                continue; // nothing changed
            } else {
                set(option, fromToml);
                toPlayers.add(option); // TOML changed: sync to JCraft and clients
            }
            // Record what the option actually holds now.
            SEEN.put(option, get(option));
            SCRMod.ability("Config: {} = {} (desde {})",
                    entry.getValue().key(), get(option),
                    toPlayers.contains(option) ? "SCR" : "JCraft");
        }
        if (saveToml) {
            // The TOML is saved once per pass, however many options changed.
            SCRConfig.COMMON_SPEC.save();
        }
        if (!toPlayers.isEmpty()) {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Only options changed from the TOML are sent; JCraft-side changes are not pushed
                // from here.
                ConfigUpdatePacket.sendOptionsToClient(player, toPlayers);
            }
        }
    }

    /** Delivers the TOML value as a JCraft option value (Double → Float). */
    private static Object spec(SCRConfig.Option entry) {
        Object value = SCRConfig.get(entry.value());
        return value instanceof Double d ? d.floatValue() : value;
    }

    /**
     * Writes the JCraft value into the TOML, rounded to 3 decimals so slider float noise
     * doesn't reach the file.
     */
    private static void setSpec(SCRConfig.Option entry, Object value) {
        if (value instanceof Float f) {
            // 0.30000001f becomes round(300.00001) = 300, then 0.3 as a Double, matching the
            // TOML's Double type.
            value = Math.round(f * 1000f) / 1000.0; // 3 decimals
        }
        ((SCRConfig.ConfigValue) entry.value()).set(value);
    }

    /** The option's value as an Object, for comparisons. */
    private static Object get(ConfigOption option) {
        if (option instanceof BooleanOption b) {
            return b.getValue();
        } else if (option instanceof IntOption i) {
            return i.getValue();
        }
        // Anything other than a Boolean or Int option is taken as a FloatOption, since register
        // only creates those three.
        return ((FloatOption) option).getValue();
    }

    /** Escribe un valor (Boolean/Integer/Float) en la opción JCraft correspondiente. */
    private static void set(ConfigOption option, Object value) {
        if (option instanceof BooleanOption b) {
            b.setValue((Boolean) value);
        } else if (option instanceof IntOption i) {
            i.setValue((Integer) value);
        } else {
            ((FloatOption) option).setValue((Float) value);
        }
    }
}
