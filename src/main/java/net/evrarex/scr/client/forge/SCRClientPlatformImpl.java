package net.evrarex.scr.client.forge;

import net.minecraft.class_310;
import net.minecraft.class_1087;
import net.minecraft.class_2960;

/**
 * Forge implementation of the client platform hooks: extra models are
 * looked up in the model manager.
 */
public final class SCRClientPlatformImpl {

    private SCRClientPlatformImpl() {
    }

    public static class_1087 extraModel(class_2960 id) {
        // An id never registered as an extra model comes back as the missing model, not null.
        return class_310.method_1551().method_1554().getModel(id);
    }
}
