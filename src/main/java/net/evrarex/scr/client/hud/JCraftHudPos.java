package net.evrarex.scr.client.hud;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.evrarex.scr.SCRMod;

/**
 * Lee vía reflexión la posición del HUD de JCraft (LEFT/RIGHT/MIDDLE), sin dependencia de
 * compilación con su configuración. Si la lectura falla una vez, usa LEFT desde entonces.
 */
final class JCraftHudPos {

    enum Pos { LEFT, RIGHT, MIDDLE }

    /**
     * Resolved on the first successful call and reused afterwards.
     */
    private static MethodHandle getInstance, getUiPosition;
    private static boolean failed;

    private JCraftHudPos() {}

    static Pos get() {
        // After one failure this returns LEFT for the rest of the session, with no retry and no
        // further warning.
        if (failed) return Pos.LEFT;
        try {
            if (getInstance == null) {
                Class<?> cfg = Class.forName("net.arna.jcraft.client.JClientConfig");
                MethodHandles.Lookup l = MethodHandles.publicLookup();
                getInstance = l.findStatic(cfg, "getInstance", MethodType.methodType(cfg));
                getUiPosition = l.findVirtual(cfg, "getUiPosition",
                        MethodType.methodType(Class.forName("net.arna.jcraft.client.JClientConfig$UIPos")));
            }
            Object pos = getUiPosition.invoke(getInstance.invoke());
            // Matched by constant name, so a name that Pos lacks throws here and also sets failed.
            return Pos.valueOf(((Enum<?>) pos).name());
        } catch (Throwable t) {
            failed = true;
            SCRMod.LOGGER.warn("HUD: no se pudo leer la posición del HUD de JCraft; uso LEFT", t);
            return Pos.LEFT;
        }
    }
}
