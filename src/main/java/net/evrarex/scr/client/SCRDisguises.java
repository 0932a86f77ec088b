package net.evrarex.scr.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side disguises: an entity can be drawn as another entity type, through a stand-in entity
 * that copies the real entity's pose each rendered frame.
 */
public final class SCRDisguises {
    /** Live entity id → the entity type it is drawn as. */
    private static final Map<Integer, class_1299<?>> LOOKS = new HashMap<>();
    /** One stand-in per entity id, kept between frames. */
    private static final Map<Integer, class_1309> FAKES = new HashMap<>();
    private static boolean rendering;

    private SCRDisguises() {}

    /** Sets or clears an entity's look and refreshes that entity's dimensions. */
    public static void set(int entityId, @Nullable class_1299<?> look) {
        FAKES.remove(entityId);
        if (look == null) LOOKS.remove(entityId); else LOOKS.put(entityId, look);
        class_310 mc = class_310.method_1551();
        class_1297 e = mc.field_1687 == null ? null : mc.field_1687.method_8469(entityId);
        // If the entity is not loaded, only the map changes.
        if (e != null) e.method_18382();
    }

    /** The chosen look's entity type, or null when that entity renders as usual. */
    @Nullable
    public static class_1299<?> lookOf(int entityId) {
        return LOOKS.get(entityId);
    }

    public static void clear() {
        LOOKS.clear();
        FAKES.clear();
    }

    @Nullable
    private static class_1309 fakeFor(class_1309 real) {
        class_1299<?> look = LOOKS.get(real.method_5628());
        if (look == null) return null;
        // computeIfAbsent stores nothing when the function returns null, so a look that is not a
        // class_1309 is created again on every call and never drawn.
        return FAKES.computeIfAbsent(real.method_5628(), id -> {
            class_1297 created = look.method_5883(real.method_37908());
            return created instanceof class_1309 living ? living : null;
        });
    }

    /**
     * Renders the chosen look in place of {@code real}; true = the caller must cancel the real
     * entity's rendering. The re-entrancy guard keeps the stand-in's own rendering from being
     * diverted back here.
     */
    public static boolean renderDisguise(class_1309 real, float partialTick, class_4587 pose,
                                         class_4597 buffers, int light) {
        if (rendering || LOOKS.isEmpty()) return false;
        class_1309 fake = fakeFor(real);
        if (fake == null) return false;
        copyPose(real, fake);
        class_897<? super class_1309> renderer = class_310.method_1551()
                .method_1561().method_3953(fake);
        rendering = true;
        try {
            // The yaw passed in comes from partialTick and the real entity's two yaw values.
            renderer.method_3936(fake, class_3532.method_16439(partialTick, real.field_5982, real.method_36454()),
                    partialTick, pose, buffers, light);
        } finally {
            // The guard is reset in finally, so a throwing renderer cannot leave every later
            // disguise skipped.
            rendering = false;
        }
        return true;
    }

    /** Position, rotations, age, hurt and death timers and ground state the stand-in copies from the real entity. */
    private static void copyPose(class_1309 real, class_1309 fake) {
        fake.method_23327(real.method_23317(), real.method_23318(), real.method_23321());
        fake.field_6014 = real.field_6014; fake.field_6036 = real.field_6036; fake.field_5969 = real.field_5969;
        fake.method_36456(real.method_36454());
        fake.field_5982 = real.field_5982;
        fake.method_36457(real.method_36455());
        fake.field_6004 = real.field_6004;
        fake.field_6283 = real.field_6283;
        fake.field_6220 = real.field_6220;
        fake.field_6241 = real.field_6241;
        fake.field_6259 = real.field_6259;
        fake.field_6012 = real.field_6012;
        fake.field_6235 = real.field_6235;
        fake.field_6213 = real.field_6213;
        fake.method_24830(real.method_24828());
    }

    /** Drops looks of entities that are gone and advances each stand-in's walk animation by the
     * real entity's horizontal movement. */
    public static void onClientTick(class_310 mc) {
        // Nothing runs without a world, while method_1493 is true, or when no looks are set.
        if (mc.field_1687 == null || mc.method_1493() || LOOKS.isEmpty()) return;
        LOOKS.keySet().removeIf(id -> {
            class_1297 e = mc.field_1687.method_8469(id);
            if (e != null && !e.method_31481()) return false;
            FAKES.remove(id);
            return true;
        });
        FAKES.forEach((id, fake) -> {
            if (fake == null) return;
            class_1297 real = mc.field_1687.method_8469(id);
            if (!(real instanceof class_1309 living)) return;
            // Only horizontal movement counts, with y ignored. Movement is scaled by 4 and capped
            // at 1, so 0.1 gives 0.4 and anything of 0.25 or more gives 1.
            float moved = (float) class_3532.method_33825(
                    living.method_23317() - living.field_6014, 0.0, living.method_23321() - living.field_5969);
            fake.field_42108.method_48568(Math.min(moved * 4f, 1f), 0.4f);
        });
    }
}
