/*
 * A non-player living entity whose stand is Silver Chariot Requiem, and which is not soul-swapped,
 * loses that stand on a 20-tick cycle. Its summoned stand is ended and unlinked, and a new random
 * mob stand type is drawn, with no stand as the fallback.
 */
package net.evrarex.scr.ability;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCRStandTypes;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * Silver Chariot Requiem es solo para jugadores: cada {@value #INTERVAL}t, a las entidades que no
 * son jugadores y lo tienen se les retira y se les asigna otro stand al azar (o ninguno).
 */
public final class PlayersOnly {

    private static final int INTERVAL = 20;
    private static final int MAX_REROLLS = 10;

    private PlayersOnly() {}

    public static void tick(class_1309 entity) {
        if (entity instanceof class_1657) return;                 // intacto
        // The counter field_6012 taken modulo 20 equals 1 at values 1, 21, 41 and so on, so the
        // check runs once per cycle.
        if (entity.field_6012 % INTERVAL == 1 && !SoulSwap.isSwapped(entity)) {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(entity);
            StandType scr = SCRStandTypes.SILVER_CHARIOT_REQUIEM.get();
            if (comp.getType() != scr) return;
            StandType pick = null;
            // Draws again while the result is null or Requiem again, up to ten draws.
            for (int i = 0; i < MAX_REROLLS && (pick == null || pick == scr); i++) {
                pick = StandTypeUtil.generateStandTypeForMob(entity.method_37908().method_8450());
            }
            // If every draw returned Requiem, the entity ends up with no stand.
            if (pick == scr) pick = null;
            StandEntity<?, ?> out = comp.getStand();
            if (out != null) {
                out.method_31472();
                comp.setStand(null);
            }
            // The new type always gets skin index 0.
            comp.setTypeAndSkin(pick, 0, false);
            SCRMod.ability("{} tenía Silver Chariot Requiem (solo jugadores): ahora {}",
                    entity.method_5477().getString(),
                    StandTypeUtil.isNone(pick) ? "sin Stand" : pick.getData().getInfo().getName().getString());
        }
    }
}
