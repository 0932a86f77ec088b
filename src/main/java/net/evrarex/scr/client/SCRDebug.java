package net.evrarex.scr.client;

import mod.azure.azurelib.animation.AzAnimationContext;
import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.primitive.AzQueuedAnimation;
import mod.azure.azurelib.model.AzBone;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_310;

/**
 * Diagnostic logging of the Requiem's animation state, only active when launched with
 * {@code -Dscr.autotest}.
 */
final class SCRDebug {
    /** True when launched with {@code -Dscr.autotest}, gating all the diagnostic logging. */
    static final boolean ENABLED = System.getProperty("scr.autotest") != null;
    private SCRDebug() {}

    private static final String[] BONES = {"base", "torso", "head"};
    /**
     * These ticks are shared by all stands, so with several stands only the first to log in a tick
     * gets through.
     */
    private static int lastLoggedTick = -1;
    private static int lastLimbTick = -1;

    /** Logs the limb values at most once per entity tick. */
    static void logLimb(SilverChariotRequiemEntity stand, float ticks, float extension) {
        // Repeated calls within the same entity tick are dropped.
        if (stand.field_6012 == lastLimbTick) return;
        lastLimbTick = stand.field_6012;
        SCRMod.LOGGER.info("[SCR-DEBUG limb] tick={} moveStun={} e={} ext={} reach={}",
                stand.field_6012, stand.getMoveStun(), String.format("%.2f", ticks),
                String.format("%.2f", extension), String.format("%.2f", stand.getLimbReach()));
    }

    /** Logs the pose at most once per entity tick. */
    static void log(AzAnimationContext<SilverChariotRequiemEntity> context,
                    AzAnimationControllerContainer<SilverChariotRequiemEntity> controllers,
                    SilverChariotRequiemEntity stand, float partialTick) {
        if (stand.field_6012 == lastLoggedTick) return;
        // Log every tick while a pose window is open; otherwise every 10 so the log doesn't turn into noise.
        boolean posing = stand.getMoveStun() > 0;
        // For example, an idle stand is skipped at tick 37 and logged at tick 40.
        if (!posing && stand.field_6012 % 10 != 0) return;
        lastLoggedTick = stand.field_6012;

        // A missing controller or animation is logged as anim=null rather than failing.
        AzAnimationController<SilverChariotRequiemEntity> controller = controllers.getOrNull("base_controller");
        AzQueuedAnimation current = controller == null ? null : controller.currentAnimation();
        class_310 mc = class_310.method_1551();
        StringBuilder sb = new StringBuilder();
        sb.append("[SCR-DEBUG pose] tick=").append(stand.field_6012)
                .append(" state=").append(stand.getState())
                .append(" anim=").append(current == null ? "null" : current.animation().name())
                .append(" cam=").append(mc.field_1690.method_31044())
                .append(" alpha=").append(String.format("%.3f", StandEntityRenderer.getAlpha(stand, partialTick)))
                .append(" distSqr=").append(mc.field_1724 == null ? "-"
                        : String.format("%.3f", stand.method_5858(mc.field_1724)));
        for (String name : BONES) {
            AzBone bone = context.boneCache().getBakedModel().getBoneOrNull(name);
            // Bone rotations are logged in degrees
            if (bone != null) sb.append(' ').append(name)
                    .append("=[").append(Math.round(bone.getRotX() * 57.295776F))
                    .append(',').append(Math.round(bone.getRotY() * 57.295776F))
                    .append(',').append(Math.round(bone.getRotZ() * 57.295776F)).append(']');
        }
        SCRMod.LOGGER.info(sb.toString());
    }
}
