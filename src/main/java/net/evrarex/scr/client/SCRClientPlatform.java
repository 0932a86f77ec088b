package net.evrarex.scr.client;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.evrarex.scr.client.fabric.SCRClientPlatformImpl;
import net.minecraft.class_1087;
import net.minecraft.class_2960;

/**
 * Client-side calls whose implementation is provided per platform.
 */
public final class SCRClientPlatform {
    private SCRClientPlatform() {}

    /**
     * Returns an extra model loaded by the platform's model loader.
     */
    @ExpectPlatform
    public static class_1087 extraModel(class_2960 id) {
        return SCRClientPlatformImpl.extraModel(id);
    }
}
