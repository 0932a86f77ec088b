package net.evrarex.scr.client;

import java.util.UUID;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.layer.AzBlockAndItemLayer;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.entity.EvolvingChariotEntity;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_7833;
import net.minecraft.class_811;

// Flecha Requiem 3D sujeta en la mano izquierda.
public class SCRArrowLayer<T extends class_1309> extends AzBlockAndItemLayer<UUID, T> {

    public static final class_2960 MODEL = SCRMod.id("item/requiem_arrow_3d");

    private static final String HAND_BONE = "lower_armLeft";
    private static final float PALM = 5.5f;
    private static final float GRIP = 2.5f;
    // Escala ajustable por propiedad del sistema
    private static final float SCALE = Float.parseFloat(
            System.getProperty("scr.autotest.arrowScale", "0.48"));
    /**
     * Created on first use and shared by every entity this layer draws.
     */
    private class_1799 arrow;

    @Override
    public class_1799 itemStackForBone(AzBone bone, T entity) {
        // Returns null for every bone except the left forearm.
        if (!HAND_BONE.equals(bone.getName())) return null;
        // Stand: sin flecha si no la tiene o si es el propio en primera persona de cerca
        if (entity instanceof SilverChariotRequiemEntity stand
                && (SCRGlowLayer.isOwnFirstPersonClose(stand) || !stand.hasArrow())) return null;
        // Boss: sólo con flecha y mientras no esté muriendo
        if (entity instanceof RequiemBossEntity boss
                && (!boss.hasArrow() || boss.field_6213 > 0)) return null;
        // Evolutivo: sólo entre el tick 22 y finishAt()
        if (entity instanceof EvolvingChariotEntity evo
                && (evo.field_6012 < 22 || evo.field_6012 >= evo.finishAt())) return null;
        // Created on first use.
        if (arrow == null) arrow = new class_1799(SCRItems.REQUIEM_ARROW.get());
        return arrow;
    }

    @Override
    protected void renderItemForBone(AzRendererPipelineContext<UUID, T> context,
                                     AzBone bone, class_1799 stack, T entity) {
        class_310 mc = class_310.method_1551();
        class_1087 model = SCRClientPlatform.extraModel(MODEL);
        class_4587 pose = context.poseStack();

        // Llevar el origen a la muñeca para rotar y escalar alrededor de ella
        pose.method_46416(0.0f, -11f / 32f, 0f);
        // Poses alzadas (Requiem, Soul Swap, Poison Barrage y el evolutivo desde el tick 76) giran 180°
        boolean requiemPose = (entity instanceof SilverChariotRequiemEntity stand
                && (stand.getState() == SilverChariotRequiemEntity.State.REQUIEM
                    || stand.getState() == SilverChariotRequiemEntity.State.SOUL_SWAP
                    || stand.getState() == SilverChariotRequiemEntity.State.POISON_BARRAGE))
                || (entity instanceof EvolvingChariotEntity ev && ev.field_6012 >= 76);
        // Resting angle in degrees. A raised pose overrides it with 180°.
        float held = entity instanceof EvolvingChariotEntity ? -90f : 117f;
        pose.method_22907(class_7833.field_40714.rotationDegrees(requiemPose ? 180f : held));
        pose.method_22907(class_7833.field_40716.rotationDegrees(90f));
        // Scaled after rotating, both about the shifted origin.
        pose.method_22905(SCALE, SCALE, SCALE);
        // Undoes the 11/32-block shift, so rotation and scale pivot at that point and not at the
        // bone origin.
        pose.method_46416(0f, 11f / 32f, 0f);

        // Draws the extra 3D model from SCRClientPlatform instead of the stack's own model.
        mc.method_1480().method_23179(stack, class_811.field_4315, true, pose, context.multiBufferSource(),
                context.packedLight(), context.packedOverlay(), model);
    }
}
