/*
 * Follows a chain from the entity's AzureLib animator to its "base_controller" to the queued
 * animation, and returns that animation's name. Any missing link gives null, and isPlaying
 * compares a wanted name against that lookup.
 */
package net.evrarex.scr;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.primitive.AzQueuedAnimation;

import net.minecraft.class_1297;

/**
 * Reads which AzureLib animation an entity's base controller is playing.
 */
public final class SCRAnim {

    private SCRAnim() {}

    /**
     * Returns null when the entity has no animator, has no controller named "base_controller", or
     * has nothing queued.
     */
    public static String playing(class_1297 entity) {
        AzAnimator<?, class_1297> animator = AzAnimatorAccessor.getOrNull(entity);
        if (animator == null) return null;
        AzAnimationController<class_1297> controller = animator.getAnimationControllerContainer().getOrNull("base_controller");
        AzQueuedAnimation current = controller == null ? null : controller.currentAnimation();
        return current == null ? null : current.animation().name();
    }

    /** True if the entity is playing that animation name. */
    public static boolean isPlaying(class_1297 entity, String animation) {
        // Calling equals on the argument turns a null from playing() into false, but a null
        // animation argument would throw.
        return animation.equals(playing(entity));
    }
}
