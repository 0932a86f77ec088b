/*
 * Defines every addon option once in a static initializer. Each option is registered both in a
 * per-file Builder (section, key, comment) and in the flat OPTIONS list with its dotted key, range
 * and client flag. Each Builder becomes a Spec that loads its TOML file from the platform config
 * folder right away, reading a small subset: [section] headers, key = value lines and # comments.
 * Values live in typed ConfigValue objects whose parse returns null to reject text. The static
 * section and client fields are shared state read by the option helpers, so they must be set
 * before each group of options is added.
 */
package net.evrarex.scr;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The addon's config: options grouped in sections, read from and written to TOML files in the
 * config folder with a comment above each option.
 */
public final class SCRConfig {

    /**
     * One config option with its full key, value, default, range and whether it belongs to
     * the client file.
     */
    public record Option(String key, ConfigValue<?> value, Object def, double min, double max,
                         boolean client) {}

    /**
     * Filled in declaration order by the *Opt helpers during static init, so the common options
     * come first and the client ones after them.
     */
    public static final List<Option> OPTIONS = new ArrayList<>();

    // Section of the options being added, used as the prefix of their keys
    private static String section = "";
    /**
     * Stays false for the whole common block and is set true once before the client block, so
     * every later Option records client=true.
     */
    private static boolean client;

    // ===== COMMON: shared gameplay (boss, Rome, turtle, laptop)
    public static final Spec COMMON_SPEC;

    // ===== CLIENT: local options (fog, music, shadow, map, hud)
    public static final Spec CLIENT_SPEC;
    private SCRConfig() {}

    /** Reads a value's current setting. */
    public static <T> T get(ConfigValue<T> value) {
        // Returns the in-memory value, which load() may already have replaced with the setting
        // parsed from the file.
        return value.get();
    }

    /**
     * Shortcut for the current minimap shape, which is ROUND unless the client file names another
     * constant.
     */
    public static MinimapStyle minimapStyle() {
        return MINIMAP_STYLE.get();
    }

    /**
     * The constant names are what the TOML holds; they are written in quotes and matched
     * case-insensitively on read.
     */
    public enum MinimapStyle {ROUND, SQUARE}

    /**
     * One config value with its default; parses and writes its own TOML form.
     */
    public static abstract class ConfigValue<T> {
        /**
         * Kept apart from value because EnumValue uses def to find its enum constants, so def must
         * be non-null.
         */
        final T def;
        /**
         * Starts at the default. set() does no range check; only parse() enforces ranges before
         * load() calls set.
         */
        T value;

        ConfigValue(T def) {
            this.def = def;
            this.value = def;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        /**
         * Must return the typed value for the text after '=', or null to reject it. On null,
         * load() keeps the current value and counts the option as unread, which triggers a rewrite
         * of the file.
         */
        abstract T parse(String s);

        /**
         * Default text form through String.valueOf, e.g. 1.5 for a Double or true for a Boolean.
         */
        String write() {
            return String.valueOf(value);
        }

        /**
         * Optional second comment line written above the option; null means save() writes no hint
         * line.
         */
        String hint() {
            return null;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        /**
         * Inclusive bounds, checked only by parse.
         */
        final int min, max;

        IntValue(int def, int min, int max) {
            super(def);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer parse(String s) {
            try {
                // parseInt rejects decimals such as "14.0". With the mob_cap range 0 to 40, "41"
                // parses but the range check below returns null.
                int v = Integer.parseInt(s);
                // out of range is rejected, the current value stays
                return v >= min && v <= max ? v : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        String hint() {
            // Example for mob_cap: "Range: 0 ~ 40".
            return "Range: " + min + " ~ " + max;
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        final double min, max;

        DoubleValue(double def, double min, double max) {
            super(def);
            this.min = min;
            this.max = max;
        }

        @Override
        Double parse(String s) {
            try {
                double v = Double.parseDouble(s);
                // Inclusive check: for stand_chance (0.0 to 1.0), "1.0" is accepted and "1.01"
                // returns null.
                return v < min || v > max ? null : v;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        String hint() {
            // Double concatenation keeps the decimal point, e.g. "Range: 0.1 ~ 5.0".
            return "Range: " + min + " ~ " + max;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) {
            super(def);
        }

        @Override
        Boolean parse(String s) {
            // Case-sensitive: only lowercase true or false are accepted, so "True" returns null
            // and the current value is kept.
            return s.equals("true") ? Boolean.TRUE : s.equals("false") ? Boolean.FALSE : null;
        }
    }

    public static final class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(E def) {
            super(def);
        }

        @Override
        E parse(String s) {
            // Quotes are stripped so that both the written form "SQUARE" and a bare SQUARE parse.
            s = s.replace("\"", "");
            // getDeclaringClass lists the constants even for a constant with a body. Matching
            // ignores case, so round selects ROUND.
            for (E e : def.getDeclaringClass().getEnumConstants()) if (e.name().equalsIgnoreCase(s)) return e;
            return null;
        }

        @Override
        String write() {
            // Quoted so the file holds a TOML string, e.g. minimap_style = "ROUND".
            return "\"" + value.name() + "\"";
        }

        @Override
        String hint() {
            StringBuilder v = new StringBuilder("Allowed Values: ");
            for (E e : def.getDeclaringClass().getEnumConstants())
                v.append(e.ordinal() == 0 ? "" : ", ").append(e.name());
            return v.toString();
        }
    }

    /** Comments + defaults + a tiny reader/writer for the TOML subset we use. */
    public static final class Spec {
        /**
         * File name only; it is resolved against the config folder on each path() call.
         */
        private final String file;
        /**
         * Maps section name to key to value. It is the Builder's own LinkedHashMap, so save()
         * writes in declaration order.
         */
        private final Map<String, Map<String, ConfigValue<?>>> sections;
        /**
         * Keyed by the value objects themselves. Its size equals this file's option count, which
         * load() uses to detect options that were not read.
         */
        private final Map<ConfigValue<?>, String> comments;

        Spec(String file, Map<String, Map<String, ConfigValue<?>>> sections, Map<ConfigValue<?>, String> comments) {
            this.file = file;
            this.sections = sections;
            this.comments = comments;
        }

        private Path path() {
            return Platform.getConfigFolder().resolve(file);
        }

        @SuppressWarnings("unchecked")
        void load() {
            // Starts true so that a missing file is created with the defaults.
            boolean rewrite = true;
            try {
                if (Files.exists(path())) {
                    // Holds the distinct options parsed successfully; a Set means a key repeated
                    // in the file is counted once.
                    Set<ConfigValue<?>> read = new HashSet<>();
                    // Null until a known section header is seen, so lines under an unknown header,
                    // or before any header, are ignored.
                    Map<String, ConfigValue<?>> section = null;
                    for (String raw : Files.readAllLines(path(), StandardCharsets.UTF_8)) {
                        String line = raw.strip();
                        if (line.isEmpty() || line.startsWith("#")) continue;
                        if (line.startsWith("[") && line.endsWith("]")) {
                            // A header "[ boss ]" maps to "boss". A name not in sections sets
                            // section to null, so its keys are skipped.
                            section = sections.get(line.substring(1, line.length() - 1).strip());
                            continue;
                        }
                        // unknown keys and sections are skipped
                        int eq = line.indexOf('=');
                        // Only the text before the first '=' is the key, and a line without '='
                        // yields no value.
                        ConfigValue<?> v = section != null && eq >= 0 ? section.get(line.substring(0, eq).strip()) : null;
                        // The cast lets the generic parse and set be called on a wildcard value.
                        // parse returns the value's own type, so set receives a matching type.
                        Object parsed = v == null ? null : ((ConfigValue<Object>) v).parse(line.substring(eq + 1).strip());
                        if (parsed != null) {
                            ((ConfigValue<Object>) v).set(parsed);
                            read.add(v);
                        }
                    }
                    // The common file has 27 options; if only 26 were parsed (one missing,
                    // misspelled or out of range), the file is rewritten. Values that did parse
                    // are kept and written back.
                    rewrite = read.size() < comments.size();
                }
            } catch (IOException e) {
                SCRMod.LOGGER.warn("[SCR] Could not read config {}: {}", file, e.toString());
                // A read error returns before save(), so an unreadable file is not overwritten,
                // and values set by lines already parsed stay.
                return;
            }
            // missing file, or options missing or invalid in it: write the whole file again
            if (rewrite) save();
        }

        /** Writes every option with its comment and hint back to the file. */
        public void save() {
            StringBuilder sb = new StringBuilder();
            // Each section starts with "\n[name]\n", followed by tab-indented lines for the
            // comment, the optional hint, then key = value.
            sections.forEach((name, values) -> {
                sb.append("\n[").append(name).append("]\n");
                values.forEach((key, v) -> {
                    sb.append("\t#").append(comments.get(v)).append('\n');
                    if (v.hint() != null) sb.append("\t#").append(v.hint()).append('\n');
                    sb.append('\t').append(key).append(" = ").append(v.write()).append('\n');
                });
            });
            try {
                // Creates the config folder if it does not exist yet.
                Files.createDirectories(path().getParent());
                // substring(1) drops the newline in front of the first section header; writeString
                // replaces the whole file.
                Files.writeString(path(), sb.substring(1), StandardCharsets.UTF_8);
            } catch (IOException e) {
                SCRMod.LOGGER.warn("[SCR] Could not write config {}: {}", file, e.toString());
            }
        }
    }

    /**
     * Collects sections and comments for one file in insertion order. push must come before add,
     * since add looks up the current section.
     */
    private static final class Builder {
        private final Map<String, Map<String, ConfigValue<?>>> sections = new LinkedHashMap<>();
        private final Map<ConfigValue<?>, String> comments = new LinkedHashMap<>();
        private String current;

        void push(String name) {
            current = name;
            // computeIfAbsent keeps an existing section, so pushing the same name twice adds to
            // it.
            sections.computeIfAbsent(name, n -> new LinkedHashMap<>());
        }

        void pop() {
            // After pop, add would throw a NullPointerException until the next push, because
            // sections.get(null) finds no map.
            current = null;
        }

        <V extends ConfigValue<?>> V add(String name, String comment, V value) {
            // Returns the same object it was given, so the caller keeps a typed handle to the
            // registered value.
            sections.get(current).put(name, value);
            comments.put(value, comment);
            return value;
        }

        Spec build(String file) {
            // The Spec uses this Builder's maps directly; they are not copied.
            Spec spec = new Spec(file, sections, comments);
            // Loading here means each static option field holds the file's setting as soon as it
            // is assigned.
            spec.load();
            return spec;
        }
    }

    /**
     * Each handle below is assigned once in the static block, and its value reflects the TOML file
     * once build() has loaded it.
     */
    public static final IntValue BOSS_HEALTH;
    public static final IntValue BOSS_HEALTH_PER_PLAYER;
    public static final DoubleValue BOSS_DAMAGE;
    public static final DoubleValue BOSS_SPEED;
    public static final IntValue BOSS_LIGHT_BROKEN;
    public static final IntValue BOSS_LIGHT_REGEN;
    public static final IntValue BOSS_REBELLION_EVERY;

    public static final IntValue ROME_MOB_CAP;
    public static final IntValue ROME_MAX_STANDS;
    public static final DoubleValue ROME_STAND_CHANCE;
    public static final BooleanValue ROME_PROTECTION;

    public static final BooleanValue REQUIEM_SWAPS_PLAYERS;
    public static final BooleanValue ARROW_STEAL;
    public static final BooleanValue DIAVOLO;
    public static final BooleanValue ULTIMATE_MUTATES;
    public static final IntValue ARROW_USES;

    public static final BooleanValue LAPTOP_JCRAFT_STRUCTURES;
    public static final BooleanValue LAPTOP_RECORD_TERRAIN;
    public static final IntValue DIAVOLO_HEALTH;
    public static final IntValue DIAVOLO_STEAL_DELAY;
    public static final DoubleValue ARROW_HOLDER_DAMAGE;
    public static final DoubleValue ARROW_CHOOSES_CHANCE;

    public static final BooleanValue TURTLE_SHELTER;
    public static final BooleanValue TURTLE_SWAPS;
    public static final DoubleValue TURTLE_SWAP_CHANCE;
    public static final IntValue TURTLE_SHELTER_SECONDS;
    public static final IntValue TURTLE_SHELTER_COOLDOWN;
    public static final IntValue TURTLE_FRIDGE_REFILL;

    public static final BooleanValue FOG_PARTICLES;
    public static final BooleanValue MUSIC;

    public static final BooleanValue STAND_SHADOW;
    public static final IntValue FOG_DISTANCE;
    public static final EnumValue<MinimapStyle> MINIMAP_STYLE;

    public static final BooleanValue MINIMAP;

    static {
        Builder b = new Builder();
        // push sets both the builder's current section and the static key prefix, giving keys such
        // as "boss.health".
        push(b, "boss");
        BOSS_HEALTH = intOpt(b, "health", "Boss health with one player.", 500, 50, 5000);
        BOSS_HEALTH_PER_PLAYER = intOpt(b, "health_per_player", "Extra boss health for each additional player in Rome.", 150, 0, 2000);
        BOSS_DAMAGE = doubleOpt(b, "damage_multiplier", "Multiplier for the boss's barrage and palm strike damage.", 1.0, 0.1, 5.0);
        BOSS_SPEED = doubleOpt(b, "speed_multiplier", "Multiplier for the boss's walking speed.", 1.0, 0.5, 2.0);
        BOSS_LIGHT_BROKEN = intOpt(b, "light_broken_seconds", "Seconds the boss can be hurt after its light is broken.", 10, 3, 60);
        BOSS_LIGHT_REGEN = intOpt(b, "light_regen_seconds", "Seconds until its light comes back after that window.", 12, 3, 120);
        BOSS_REBELLION_EVERY = intOpt(b, "rebellion_seconds", "Seconds between the boss's Stand Rebellion.", 40, 10, 300);
        b.pop();

        push(b, "rome");
        ROME_MOB_CAP = intOpt(b, "mob_cap", "Most hostile mobs the street spawner keeps alive inside one Rome.", 14, 0, 40);
        ROME_MAX_STANDS = intOpt(b, "max_stands_near", "Most mobs with a Stand near a player (Stands cost the most FPS).", 8, 0, 40);
        ROME_STAND_CHANCE = doubleOpt(b, "stand_chance", "Chance (0-1) that a mob spawned in Rome gets a Stand.", 1.0, 0.0, 1.0);
        ROME_PROTECTION = boolOpt(b, "protection", "Only players and their Stands can break Rome: no explosions, fire or mob Stands. Mobs never grief it or pick up items there.", true);
        b.pop();

        push(b, "mechanics");
        REQUIEM_SWAPS_PLAYERS = boolOpt(b, "requiem_swaps_players", "The boss's Requiem swaps the bodies (skin and inventory) of players in pairs.", true);
        DIAVOLO = boolOpt(b, "diavolo", "At 25% health, Diavolo arrives with King Crimson to take the Arrow: everyone against everyone.", true);
        DIAVOLO_HEALTH = intOpt(b, "diavolo_health", "Diavolo's health.", 300, 50, 3000);
        DIAVOLO_STEAL_DELAY = intOpt(b, "diavolo_steal_delay", "Seconds Diavolo waits after the boss's light breaks before stealing its Arrow (the players get that time first).", 3, 0, 30);
        ARROW_STEAL = boolOpt(b, "arrow_steal", "With its light broken, the boss's Arrow can be snatched (right-click it or hit its left hand); without it, it goes berserk.", true);
        ARROW_USES = intOpt(b, "arrow_uses", "Times you can transform into Requiem with the Arrow before only its tip is left (you get it when you take the Arrow out): JCraft's Requiem Arrow. 0 = it never wears out.", 8, 0, 100);
        ULTIMATE_MUTATES = boolOpt(b, "ultimate_mutates", "Silver Chariot Requiem's Ultimate turns some sleeping mobs into their variants for a while.", true);
        ARROW_HOLDER_DAMAGE = doubleOpt(b, "arrow_holder_damage", "While a player holds the boss's Arrow, the boss goes after that player and deals them this much more damage (every player can still hurt it).", 1.5, 1.0, 5.0);
        ARROW_CHOOSES_CHANCE = doubleOpt(b, "arrow_chooses_chance", "Chance (0-1) that the thrown Requiem Arrow awakens a random Stand in someone without one; otherwise it rejects them with a heavy hit.", 0.5, 0.0, 1.0);
        b.pop();

        push(b, "turtle");
        TURTLE_SHELTER = boolOpt(b, "shelter", "Sneak + right-click the turtle on the ground to shrink into its room, where the boss can't reach you.", true);
        TURTLE_SHELTER_SECONDS = intOpt(b, "shelter_seconds", "Seconds you can stay inside the turtle.", 30, 5, 600);
        TURTLE_SHELTER_COOLDOWN = intOpt(b, "shelter_cooldown", "Seconds to wait after leaving before entering again.", 60, 0, 600);
        TURTLE_SWAPS = boolOpt(b, "swaps_bodies", "With 2 or more players, at each boss Requiem Polnareff may take the body of whoever carries the turtle: that player becomes the turtle and Polnareff hunts the boss with their Stand for 35 s.", true);
        TURTLE_SWAP_CHANCE = doubleOpt(b, "swap_chance", "Chance (0-1) that Polnareff swaps bodies at each boss Requiem.", 0.35, 0.0, 1.0);
        TURTLE_FRIDGE_REFILL = intOpt(b, "fridge_refill", "Seconds for the fridge to restock one item (holds up to 4).", 60, 5, 1200);
        b.pop();

        push(b, "laptop");
        LAPTOP_JCRAFT_STRUCTURES = boolOpt(b, "jcraft_structures", "The Passione Laptop also looks for JCraft structures (each new search runs in the background, 0.5-2 s each).", true);
        b.pop();

        // Writes jcraft_scr-common.toml now if the file is missing or any of its 27 options could
        // not be read.
        COMMON_SPEC = b.build("jcraft_scr-common.toml");

        client = true; // while the block below adds options, false for common
        // A fresh Builder keeps the client options in their own file and their own comment count.
        Builder c = new Builder();
        push(c, "fog");
        FOG_PARTICLES = boolOpt(c, "particles", "Drifting fog particles in Rome (turn off for more FPS).", true);
        FOG_DISTANCE = intOpt(c, "distance", "How far you can see inside Rome's fog, in blocks.", 32, 8, 128);
        c.pop();
        push(c, "music");
        MUSIC = boolOpt(c, "enabled", "The addon's own music: boss fight, Diavolo, inside the turtle and Rome's fog (uses the Music volume).", true);
        c.pop();
        push(c, "stand");
        STAND_SHADOW = boolOpt(c, "shadow", "The long shadow under Silver Chariot Requiem.", true);
        c.pop();
        push(c, "laptop_map");
        LAPTOP_RECORD_TERRAIN = boolOpt(c, "record_terrain", "Paint the terrain you explore for the laptop's map (off saves a little performance).", true);
        c.pop();
        push(c, "hud");
        MINIMAP = boolOpt(c, "minimap", "Show the Passione Laptop minimap (G with the laptop in hand turns it on and off).", true);
        MINIMAP_STYLE = enumOpt(c, "minimap_style", "Shape of the Passione Laptop minimap: ROUND or SQUARE.", MinimapStyle.ROUND);
        c.pop();
        // Built last, so the 7 client options come at the end of OPTIONS.
        CLIENT_SPEC = c.build("jcraft_scr-client.toml");
    }

    /**
     * Keeps the static section and the builder's current section in step; b.pop() does not clear
     * section, but the next push replaces it.
     */
    private static void push(Builder b, String name) {
        section = name;
        b.push(name);
    }

    private static String key(String name) {
        // For example, section "turtle" and name "swap_chance" give "turtle.swap_chance", which
        // matches the [turtle] header and swap_chance key in the TOML.
        return section + "." + name;
    }

    private static IntValue intOpt(Builder b, String name, String comment, int def, int min, int max) {
        IntValue v = b.add(name, comment, new IntValue(def, min, max));
        // The int bounds are widened to double in the record, e.g. 50.0 to 5000.0 for boss.health.
        OPTIONS.add(new Option(key(name), v, def, min, max, client));
        return v;
    }

    private static DoubleValue doubleOpt(Builder b, String name, String comment, double def, double min, double max) {
        DoubleValue v = b.add(name, comment, new DoubleValue(def, min, max));
        OPTIONS.add(new Option(key(name), v, def, min, max, client));
        return v;
    }

    private static <E extends Enum<E>> EnumValue<E> enumOpt(Builder b, String name, String comment, E def) {
        EnumValue<E> v = b.add(name, comment, new EnumValue<>(def));
        // Enum and boolean options have no range, so min and max are recorded as 0.
        OPTIONS.add(new Option(key(name), v, def, 0, 0, client));
        return v;
    }

    private static BooleanValue boolOpt(Builder b, String name, String comment, boolean def) {
        BooleanValue v = b.add(name, comment, new BooleanValue(def));
        OPTIONS.add(new Option(key(name), v, def, 0, 0, client));
        return v;
    }
}
