/*
 * Draws a thrown Requiem arrow by rendering the arrow's extra baked model through the item
 * renderer, oriented by the arrow's interpolated yaw and pitch, then lets the base entity renderer
 * run.
 */
package net.evrarex.scr.client;

import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.registry.SCRItems;
import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;

/**
 * Renders the thrown Requiem arrow with the arrow's extra item model, turned along the
 * flight direction and scaled by {@link #SCALE}.
 */
public class ThrownRequiemArrowRenderer extends net.minecraft.class_897<ThrownRequiemArrow> {

    /** Scale of the model; {@code -Dscr.autotest.thrownArrowScale}, default 0.5. */
    private static final float SCALE = Float.parseFloat(
            System.getProperty("scr.autotest.thrownArrowScale", "0.5"));

    /**
     * One item stack per renderer instance, built once and reused for every arrow drawn.
     */
    private final class_1799 stack = new class_1799(SCRItems.REQUIEM_ARROW.get());

    public ThrownRequiemArrowRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(ThrownRequiemArrow arrow, float entityYaw, float partialTick,
                            class_4587 pose, class_4597 buffer, int packedLight) {
        pose.method_22903();
        // Rotations apply in this order: yaw about Y, offset by -90, then pitch about Z in the
        // yawed frame, then a fixed -90 about Z. Each angle is interpolated linearly by
        // partialTick from its previous-tick value.
        pose.method_22907(class_7833.field_40716.rotationDegrees(
                class_3532.method_16439(partialTick, arrow.field_5982, arrow.method_36454()) - 90f));
        pose.method_22907(class_7833.field_40718.rotationDegrees(
                class_3532.method_16439(partialTick, arrow.field_6004, arrow.method_36455())));
        pose.method_22907(class_7833.field_40718.rotationDegrees(-90f));
        pose.method_22905(SCALE, SCALE, SCALE);
        // The model comes from SCRArrowLayer's extra model rather than from the stack's own item
        // model, and is drawn with the packed light and no overlay.
        class_310.method_1551().method_1480().method_23179(
                stack, class_811.field_4315, false, pose, buffer, packedLight,
                class_4608.field_21444, SCRClientPlatform.extraModel(SCRArrowLayer.MODEL));
        // Popping before super keeps the rotations and scale off anything the base renderer draws.
        pose.method_22909();
        super.method_3936(arrow, entityYaw, partialTick, pose, buffer, packedLight);
    }

    @Override
    public net.minecraft.class_2960 method_3931(ThrownRequiemArrow arrow) {
        return class_1059.field_5275;
    }
}
