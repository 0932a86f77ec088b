package net.evrarex.scr.world;

import java.util.List;

import net.arna.jcraft.api.stand.StandEntity;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.mixin.ExplosionAccessor;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Protects Rome zones, as found by {@link RomeZones}.
 *
 * <p>What the city protects: <ul>
 * <li>blocks destroyed in explosions that have no player cause;</li>
 * <li>blocks against mob griefing with no player cause;</li>
 * <li>the zone against creepers joining the world.</li>
 * </ul></p>
 */
public final class RomeProtection {

    private RomeProtection() {
    }

    public static boolean protects(class_3218 level, class_2338 pos) {
        // True anywhere in a zone, whatever the config says. blocksBreak adds the ROME_PROTECTION
        // switch.
        return RomeZones.zoneAt(level, pos) != null;
    }

    public static boolean blocksBreak(class_3218 level, class_2338 pos) {
        return SCRConfig.get(SCRConfig.ROME_PROTECTION).booleanValue() && protects(level, pos);
    }

    /** Whether a player, a player's stand, or a projectile owned by one of them is the cause. */
    public static boolean isPlayerCause(@Nullable class_1297 e) {
        if (e instanceof class_1657) {
            return true;
        }
        if (e instanceof StandEntity<?, ?> stand) {
            return stand.getUser() instanceof class_1657;
        }
        if (e instanceof class_1676 projectile) {
            // The owner check stops recursion on a projectile that owns itself.
            return projectile.method_24921() != e && isPlayerCause(projectile.method_24921());
        }
        return false;
    }

    public static void onExplosion(class_1937 eventLevel, class_1927 explosion, List<class_2338> affected) {
        if (!(eventLevel instanceof class_3218 level)) {
            return;
        }
        // Player-caused explosions are never blocked.
        class_1309 owner = explosion.method_8347();
        // Both the source entity and the causing entity are checked; either one being a player
        // lets the explosion through.
        if (isPlayerCause(((ExplosionAccessor) explosion).jcraft_scr$source()) || isPlayerCause(owner)) {
            return;
        }
        int before = affected.size();
        // Only zone positions are dropped, and only while protection is on.
        affected.removeIf(pos -> blocksBreak(level, pos));
        if (affected.size() < before) {
            SCRMod.ability("Roma: explosión sin dueño jugador, {} bloques protegidos",
                    before - affected.size());
        }
    }

    /** For {@code mobGriefing}: denied inside Rome unless a player is the cause. */
    public static boolean deniesGriefing(@Nullable class_1297 e) {
        // A null cause is never denied.
        return e != null && e.method_37908() instanceof class_3218 level
                && !isPlayerCause(e) && protects(level, e.method_24515());
    }

    /** Creepers may not join the world inside Rome. */
    public static boolean blocksJoin(class_1297 entity, class_1937 eventLevel) {
        // This applies whatever ROME_PROTECTION is set to.
        if (entity instanceof class_1548 && eventLevel instanceof class_3218 level
                && protects(level, entity.method_24515())) {
            SCRMod.ability("Roma: creeper bloqueado en {}", entity.method_24515().method_23854());
            return true;
        }
        return false;
    }
}
