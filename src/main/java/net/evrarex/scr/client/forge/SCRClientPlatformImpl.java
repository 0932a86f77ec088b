package net.evrarex.scr.client.forge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

/**
 * Forge implementation of the client platform hooks: extra models are
 * looked up in the model manager.
 */
public final class SCRClientPlatformImpl {

    private SCRClientPlatformImpl() {
    }

    public static BakedModel extraModel(ResourceLocation id) {
        // An id never registered as an extra model comes back as the missing model, not null.
        return Minecraft.m_91087_().m_91304_().getModel(id);
    }
}
