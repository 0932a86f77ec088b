package net.evrarex.scr.platform.forge;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_1297;
import net.minecraftforge.common.util.FakePlayerFactory;

/**
 * Implementación Forge de las llamadas de plataforma.
 */
public final class SCRPlatformImpl {

    private SCRPlatformImpl() {
    }

    /** El área libre para data ajena que Forge da a cada entidad. */
    public static class_2487 data(class_1297 entity) {
        // This is the compound Forge saves with the entity. Keys written here persist with the
        // entity's data.
        return entity.getPersistentData();
    }

    /** Jugador falso de Forge para el nivel y el perfil dados. */
    public static class_3222 fakePlayer(class_3218 nivel, GameProfile perfil) {
        // The returned player has no client connection behind it.
        return FakePlayerFactory.get(nivel, perfil);
    }
}
