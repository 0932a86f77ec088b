package net.evrarex.scr.dev;

import net.evrarex.scr.SCRMod;
import net.minecraft.class_2561;

/**
 * Development-only hooks for automated runs (Fabric client): with {@code -Dscr.autotest}, every
 * action-bar message the client receives is logged, so that a test driver reading the log can
 * follow the run.
 */
public final class SCRAutoTest {
    private static final String PROPERTY = "scr.autotest";
    private static boolean enabled;

    private SCRAutoTest() {}

    /** Turns the hooks on when {@code -Dscr.autotest} is set. */
    public static void register() {
        enabled = System.getProperty(PROPERTY) != null;
    }

    /** Logs an action-bar message while the hooks are on. */
    public static void onActionBar(class_2561 message) {
        if (enabled) SCRMod.LOGGER.info("[SCR-AUTOTEST actionbar] {}", message.getString());
    }
}
