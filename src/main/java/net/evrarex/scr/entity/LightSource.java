package net.evrarex.scr.entity;

import net.minecraft.class_1297;

/**
 * Something that hosts a {@link LightOrbEntity}: the orb stays alive only while its source's
 * light is active and its owner is within range.
 */
public interface LightSource {

    /** Whether the light is currently active; the orb removes itself once this is {@code false}. */
    boolean isLightActive();

    /**
     * Called when the owner breaks the orb.
     * @param attacker who broke it
     */
    void onLightBroken(LightOrbEntity orb, class_1297 attacker);

    /** The source as an entity. */
    class_1297 asEntity();

    /** Range in blocks between owner and source beyond which the light counts as gone. */
    default double lightRange() {
        // This value is squared before it is compared with the squared owner-to-source distance,
        // so 24 gives 576.
        return 24.0;
    }
}
