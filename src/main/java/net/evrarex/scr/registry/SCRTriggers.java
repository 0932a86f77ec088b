package net.evrarex.scr.registry;

import com.google.gson.JsonObject;

import net.arna.jcraft.api.stand.StandEntity;
import net.evrarex.scr.SCRMod;
import net.minecraft.class_1297;
import net.minecraft.class_174;
import net.minecraft.class_195;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3518;
import net.minecraft.class_4558;
import net.minecraft.class_5257;
import net.minecraft.class_5258;
import net.minecraft.class_5267;

/**
 * Disparadores de logros propios del mod.
 *
 * <p>Los disparadores "de evento" se reducen a un solo tipo genérico. Cada
 * logro lo referencia con {@code {"type": "<mod>:event", "id": "..."}}.
 */
public final class SCRTriggers {

    /** {@code {"id": "..."}}: matchea {@link EventTrigger#trigger}. */
    public static final EventTrigger EVENT = class_174.method_767(new EventTrigger());

    /**
     * Dispara el evento para todas las entidades, pero solo si todas son
     * jugadores del servidor.
     */
    public static void fireIfPlayers(String id, class_1297... entities) {
        // Checks every entity before firing any, so the event fires for all of them or for none;
        // with no entities, nothing fires.
        for (class_1297 e : entities) if (!(e instanceof class_3222)) return;
        for (class_1297 e : entities) fire(e, id);
    }

    private SCRTriggers() {}

    /** Vacío: llamarlo basta para cargar la clase y registrar los disparadores. */
    public static void register() {
    }

    /** Dispara el evento para el jugador; si quien actúa es un Stand, para su usuario. */
    public static void fire(class_1297 who, String id) {
        // A Stand counts as its user; if that user is not a server player, nothing fires.
        if (who instanceof StandEntity<?, ?> stand) who = stand.getUser();
        // Any other entity is ignored without error.
        if (who instanceof class_3222 player) EVENT.trigger(player, id);
    }

    // --- disparadores ---

    public static final class EventTrigger
            extends class_4558<EventTrigger.Instance> {
        /**
         * Both the trigger and each Instance use this ID, so the criterion "type" in advancement
         * JSON must equal it.
         */
        private static final class_2960 ID = SCRMod.id("event");

        @Override
        public class_2960 method_794() {
            return ID;
        }

        @Override
        protected Instance method_27854(JsonObject json, class_5258 player,
                                        class_5257 context) {
            // The criterion's "id" string is read from the JSON and later compared in trigger.
            return new Instance(player, class_3518.method_15265(json, "id"));
        }

        public void trigger(class_3222 player, String id) {
            // Only instances whose id is exactly equal (case-sensitive) to the given id are
            // satisfied.
            method_22510(player, i -> i.id.equals(id));
        }

        public static final class Instance extends class_195 {
            private final String id;

            public Instance(class_5258 player, String id) {
                super(ID, player);
                this.id = id;
            }

            @Override
            public JsonObject method_807(class_5267 context) {
                JsonObject json = super.method_807(context);
                // Writes "id" under the same key that method_27854 reads, so a serialized instance
                // parses back the same.
                json.addProperty("id", id);
                return json;
            }
        }
    }

    // Identificadores estables de los eventos que cumplen misiones.
    public static final String REQUIEM = "requiem";
    /**
     * Each value must match an advancement's "id" word for word, because matching is plain string
     * equality.
     */
    public static final String LIGHT_BROKEN = "light_broken";
    public static final String ARROW_THIEF = "arrow_thief";
    public static final String SHELTER = "shelter";
    public static final String TIME_ERASED = "time_erased";
    public static final String BOSS_DEFEATED = "boss_defeated";
    public static final String SOUL_SWAP = "soul_swap";

}
