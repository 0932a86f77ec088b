/*
 * Encodes Silver Chariot Requiem's single stand-data record with its codec and hands the JSON to
 * class_2405.method_10320 under the "stands" folder.
 */
package net.evrarex.scr.datagen;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.concurrent.CompletableFuture;

import net.arna.jcraft.api.stand.StandData;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_2405;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

import org.jetbrains.annotations.NotNull;

/**
 * Datagen for Silver Chariot Requiem's {@link StandData} JSON. Written to
 * <pre>data/&lt;namespace&gt;/stands/&lt;stand&gt;.json</pre>
 * from {@link SilverChariotRequiemEntity#DATA}.
 */
public class SCRStandDataProvider implements class_2405 {
    private final class_7784.class_7489 paths;

    public SCRStandDataProvider(class_7784 output) {
        paths = output.method_45973(class_7784.class_7490.field_39367, "stands");
    }

    @Override
    public @NotNull CompletableFuture<?> method_10319(@NotNull class_7403 cache) {
        // An encoding failure throws here and stops the provider.
        JsonElement json = StandData.CODEC.encodeStart(JsonOps.INSTANCE, SilverChariotRequiemEntity.DATA).getOrThrow(false, msg -> {});
        // The file id is the registered stand type's id, so the file's namespace and name follow
        // that registration.
        return class_2405.method_10320(cache, json, paths.method_44107(SCRStandTypes.SILVER_CHARIOT_REQUIEM.getId()));
    }

    @Override
    public @NotNull String method_10321() {
        return "Silver Chariot Requiem stand data";
    }
}
