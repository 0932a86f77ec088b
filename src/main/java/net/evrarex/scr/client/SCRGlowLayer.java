package net.evrarex.scr.client;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.arna.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

/**
 * Redraws the model with the outline texture at full light and white tint, except over the owner's
 * own stand.
 */
public class SCRGlowLayer<T extends class_1297> extends AbstractRenderLayer<T> {
    private static final class_2960 GLOW = SCRMod.id(
            "textures/entity/silver_chariot_requiem_outline.png");

    /** The owner's own stand while its alpha applies, unless it is a guardian; no glow is drawn for it. */
    private static boolean isOwnFirstPerson(SilverChariotRequiemEntity stand) {
        return StandEntityRenderer.shouldApplyAlpha(stand) && !stand.isGuardian();
    }

    /** The owner's own stand while it is neither resting nor blocking. */
    static boolean isOwnFirstPersonAttack(SilverChariotRequiemEntity stand) {
        return isOwnFirstPerson(stand) && !stand.isResting() && !stand.method_6039();
    }

    /** The owner's own stand outside the attack case, once faded below 95 % opacity. */
    static boolean isOwnFirstPersonClose(SilverChariotRequiemEntity stand) {
        return isOwnFirstPerson(stand) && !isOwnFirstPersonAttack(stand)
                && StandEntityRenderer.getAlpha(stand, 1f) < 0.95F;
    }

    @Override
    public void render(AzRendererPipelineContext<UUID, T> pc) {
        // Boolean.getBoolean is true only when the property is "true", unlike SCRDebug, which only
        // checks that its property exists.
        if (Boolean.getBoolean("scr.autotest.noGlow")) return; // autotest switch: no glow
        if (pc.animatable() instanceof SilverChariotRequiemEntity stand
                && isOwnFirstPerson(stand)) {
            return;
        }
        class_1921 glow = class_1921.method_23026(GLOW);
        pc.setRenderType(glow);
        pc.setVertexConsumer(pc.multiBufferSource().getBuffer(glow));
        // 0xF000F0 is the maximum packed light, so the outline ignores world lighting.
        pc.setPackedLight(0xF000F0);
        pc.setRed(1f);
        pc.setGreen(1f);
        pc.setBlue(1f);
        pc.setAlpha(1f);
        // Renders the model a second time with the glow settings above.
        pc.rendererPipeline().reRender(pc);
    }
}
