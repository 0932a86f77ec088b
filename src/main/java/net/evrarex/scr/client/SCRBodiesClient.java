/*
 * Keeps, for each player UUID, the UUID of another player whose appearance that player's body
 * borrows, and resolves the skin texture and model type for it. Each lookup goes through the
 * connection's player-list entry for the look UUID. When there is no connection or no entry, it
 * falls back to the default skin derived from that UUID.
 */
package net.evrarex.scr.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.evrarex.scr.SCRMod;
import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_742;

import org.jetbrains.annotations.Nullable;

// Look (UUID de otro jugador) elegido por cada jugador. Sin entrada se usa su propia skin.
public final class SCRBodiesClient {

    private static final Map<UUID, UUID> LOOKS = new HashMap<>();

    private SCRBodiesClient() {}

    public static void set(UUID player, @Nullable UUID look) {
        // Read before the map changes so the log shows the skin before and after the change;
        // current() reads the player entity in the loaded level and gives null if it is not there.
        var prev = current(player);
        if (look == null) LOOKS.remove(player);
        else LOOKS.put(player, look);
        SCRMod.LOGGER.info("[SCR] Requiem (cliente): {} se ve como {}: skin {} -> {}",
                player, look, prev, current(player));
    }

    private static @Nullable class_2960 current(UUID player) {
        class_638 level = class_310.method_1551().field_1687;
        return level != null && level.method_18470(player) instanceof class_742 p
                ? p.method_3117() : null;
    }

    public static void clear() {
        LOOKS.clear();
    }

    // Skin del cuerpo = la del look.
    public static @Nullable class_2960 skin(UUID player) {
        var look = LOOKS.get(player);
        if (look == null) return null;
        // With no player-list entry for the look, the default skin derived from the look UUID is
        // used instead.
        var info = info(look);
        return info != null ? info.method_2968()
                : class_1068.method_4648(look);
    }

    // Modelo ("slim"/"default") de la skin del look.
    public static @Nullable String model(UUID player) {
        var look = LOOKS.get(player);
        if (look == null) return null;
        var info = info(look);
        return info != null ? info.method_2977()
                : class_1068.method_4647(look);
    }

    public static class_2960 ownSkin(UUID id) {
        var info = info(id);
        return info != null ? info.method_2968() : class_1068.method_4648(id);
    }

    public static String ownModel(UUID id) {
        var info = info(id);
        return info != null ? info.method_2977() : class_1068.method_4647(id);
    }

    private static @Nullable class_640 info(UUID id) {
        // Null while there is no network handler, so every caller must take the fallback path.
        return class_310.method_1551().method_1562() == null ? null
                : class_310.method_1551().method_1562().method_2871(id);
    }
}
