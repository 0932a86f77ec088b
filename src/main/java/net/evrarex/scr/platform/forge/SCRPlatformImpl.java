package net.evrarex.scr.platform.forge;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.FakePlayerFactory;

/**
 * Implementación Forge de las llamadas de plataforma.
 */
public final class SCRPlatformImpl {

    private SCRPlatformImpl() {
    }

    /** El área libre para data ajena que Forge da a cada entidad. */
    public static CompoundTag data(Entity entity) {
        // This is the compound Forge saves with the entity. Keys written here persist with the
        // entity's data.
        return entity.getPersistentData();
    }

    /** Jugador falso de Forge para el nivel y el perfil dados. */
    public static ServerPlayer fakePlayer(ServerLevel nivel, GameProfile perfil) {
        // The returned player has no client connection behind it.
        return FakePlayerFactory.get(nivel, perfil);
    }
}
