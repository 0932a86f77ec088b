package net.evrarex.scr.entity;

/**
 * Hooks for entities that need to know when they start and stop being tracked by their level.
 */
public interface LevelTracked {

    /** The entity just started being tracked. */
    void onTrackingStart();

    /** The entity just stopped being tracked. */
    void onTrackingEnd();
}
