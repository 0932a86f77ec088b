package net.evrarex.scr.client;

import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.net.SCRNet;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public final class SCRClientHooks {

    // true si se ejecuta en el hilo del cliente.
    public static boolean onClientThread() {
        return class_310.method_1551().method_18854();
    }

    private SCRClientHooks() {}

    // Si el objetivo apuntado es un orbe propio, pide romperlo al servidor y devuelve true.
    public static boolean tryBreakOrb() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1765 instanceof class_3966 hit
                && hit.method_17782() instanceof LightOrbEntity orb
                && isLocalPlayer(orb.getOwnerId())) {
            SCRNet.sendBreakOrb(orb);
            return true;
        }
        return false;
    }

    public static class_1299<?> lookOf(int entityId) {
        return SCRDisguises.lookOf(entityId);
    }

    /**
     * Compares entity ids, not UUIDs. Always false with no local player.
     */
    public static boolean isLocalPlayer(int entityId) {
        class_1657 player = class_310.method_1551().field_1724;
        return player != null && player.method_5628() == entityId;
    }

}
