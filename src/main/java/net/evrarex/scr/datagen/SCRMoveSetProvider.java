/*
 * Encodes each move of Silver Chariot Requiem's move set as JSON and returns one future that
 * finishes once every per-move write has finished. The constructor fixes the "movesets" base
 * folder. method_10319 passes the move set and its entry codec to save. save builds a folder id
 * from the stand type, then a file id from each move's class and name.
 */
package net.evrarex.scr.datagen;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.arna.jcraft.api.IAttackerType;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_2405;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_7403;
import net.minecraft.class_7784;

import org.jetbrains.annotations.NotNull;

/**
 * Datagen for Requiem's {@link MoveSet} JSONs. Every move of the move set is encoded with the
 * {@linkplain MoveMap.Entry#codecFor(Class) entry codec} and written to
 * <pre>data/&lt;namespace&gt;/movesets/&lt;kind&gt;/&lt;stand&gt;/&lt;set&gt;/&lt;move class&gt;/&lt;move&gt;.json</pre>
 */
public class SCRMoveSetProvider implements class_2405 {
    private final class_7784.class_7489 paths;

    public SCRMoveSetProvider(class_7784 output) {
        paths = output.method_45973(class_7784.class_7490.field_39367, "movesets");
    }

    @Override
    public @NotNull CompletableFuture<?> method_10319(@NotNull class_7403 cache) {
        return save(cache, SilverChariotRequiemEntity.MOVE_SET, MoveMap.Entry.codecFor(SilverChariotRequiemEntity.State.class));
    }

    private <A extends IAttacker<A, S>, S extends Enum<S>> CompletableFuture<?> save(class_7403 cache, MoveSet<A, S> moveSet, Codec<MoveMap.Entry<A, S>> entryCodec) {
        IAttackerType type = moveSet.getType();
        // The type id keeps its namespace and gets the path "<kind>/<id path>/<set name>".
        class_2960 root = type.getId().method_45134(path -> "%s/%s/%s".formatted(type.kind(), path, moveSet.getName()));
        List<CompletableFuture<?>> futures = new ArrayList<>();
        // There is one file per key/value pair, so two moves under the same class need different
        // names or their paths collide.
        for (Map.Entry<MoveClass, MoveMap.Entry<A, S>> entry : moveSet.save().getEntries().entries()) {
            String clazz = entry.getKey().getName();
            String name = fileName(entry.getValue().getMove().getName());
            class_2960 fileId = root.method_45134(path -> "%s/%s/%s".formatted(path, clazz, name));
            // An encoding error throws here, before any later write is queued, and stops the whole
            // save.
            JsonElement json = entryCodec.encodeStart(JsonOps.INSTANCE, entry.getValue()).getOrThrow(false, msg -> {});
            futures.add(class_2405.method_10320(cache, json, paths.method_44107(fileId)));
        }
        // This completes only when every write has completed, or at once if the move set has no
        // entries.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    private static String fileName(class_2561 name) {
        // For a translatable name, the second-to-last dot segment of its key is used:
        // "a.b.slash.name" gives "slash". A key with no dot leaves one segment, and index -1 then
        // throws.
        if (name.method_10851() instanceof class_2588 translate) {
            String[] split = translate.method_11022().split("\\.");
            return split[split.length - 2];
        }
        // Literal names are lowercased, spaces become underscores, and other characters outside
        // [a-z0-9/._-] are dropped: "Spear Thrust!" gives "spear_thrust".
        return name.getString().toLowerCase().replace(" ", "_").replaceAll("[^a-z0-9/._-]", "");
    }

    @Override
    public @NotNull String method_10321() {
        return "Silver Chariot Requiem move sets";
    }
}
