/*
 * Sets up the renderer for the Silver Chariot Requiem Stand on top of JCraft's Stand renderer,
 * wiring in the model and texture ids, a custom model renderer, the animator and the glow and
 * arrow layers. The render type and alpha depend on whether the Stand is seen close up, or
 * attacking, in its owner's first-person view. Each frame the ground shadow is drawn before the
 * Stand itself.
 */
package net.evrarex.scr.client;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class SilverChariotRequiemRenderer extends StandEntityRenderer<SilverChariotRequiemEntity> {
    public static final class_2960 MODEL = SCRMod.id("geo/silver_chariot_requiem.geo.json");
    public static final class_2960 TEXTURE = SCRMod.id("textures/entity/silver_chariot_requiem.png");

    public SilverChariotRequiemRenderer(class_5617.class_5618 context) {
        super(context,
                // Own first-person view up close: JCraft's stand render type; otherwise translucent.
                builder -> builder.setRenderType(e -> SCRGlowLayer.isOwnFirstPersonClose(e)
                                ? StandEntityRenderer.renderTypeOf(e, TEXTURE)
                                : class_1921.method_23580(TEXTURE))
                        .setPrerenderEntry(rc -> {
                            // The base pre-render step runs first so that the cap below acts on
                            // the alpha it set: a base alpha of 0.8 becomes 0.5, while 0.3 stays
                            // 0.3.
                            StandEntityRenderer.preRenderEntry().apply(rc);
                            // Own first-person attacks render at most half opaque.
                            if (SCRGlowLayer.isOwnFirstPersonAttack(rc.animatable())) {
                                rc.setAlpha(Math.min(rc.alpha(), 0.5f));
                            }
                            return rc;
                        })
                        .setModelRenderer(SCRModelRenderer::new)
                        .setAnimatorProvider(SCRAnimator::new)
                        .addRenderLayer(new SCRGlowLayer<>())
                        .addRenderLayer(new SCRArrowLayer<>()),
                stand -> MODEL, stand -> TEXTURE, SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(),
                false, false, 0.0f, 0.0f, 90.0f);
    }

    /** Draws the ground shadow, then the Stand. */
    @Override
    public void method_3936(SilverChariotRequiemEntity entity, float entityYaw, float partialTick,
                            class_4587 pose, class_4597 buffer, int packedLight) {
        // SCRShadow pushes and pops the pose stack around its quad, so the Stand is drawn with the
        // pose it received.
        SCRShadow.render(entity, partialTick, pose, buffer);
        super.method_3936(entity, entityYaw, partialTick, pose, buffer, packedLight);
    }
}
