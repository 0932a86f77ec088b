/*
 * Draws the client side of a timed Silver Chariot scene whose clock comes from sceneTime and whose
 * end is finishAt. The entity pass draws the model through AzureLib with a rapier layer, a hand
 * tracker and an arrow layer. Between times 6 and 22 it also draws the Requiem Arrow flying to the
 * hand, and after 66 a growing burst of rays. HandTracker writes the hand position into the
 * entity's clientHandPos during the model pass, and renderFlyingArrow reads it afterwards in the
 * same frame. renderFlash is a separate screen overlay that scans the shared CLIENT_SCENES
 * collection and uses the strongest nearby scene.
 */
package net.evrarex.scr.client;

import java.util.UUID;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.arna.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.arna.jcraft.client.renderer.entity.projectiles.RapierRenderer;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.entity.EvolvingChariotEntity;
import net.evrarex.scr.registry.SCRItems;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3d;
import org.joml.Vector3f;

/**
 * Renders the evolving Silver Chariot scene: the stand model with its rapier, the Requiem Arrow
 * flying to its hand, the light rays while it charges, and the screen flash.
 */
public class EvolvingChariotRenderer extends AbstractEntityRenderer<EvolvingChariotEntity> {
    private static final class_2960 MODEL = JCraft.id("geo/silver_chariot.geo.json");
    /**
     * Bone whose world position HandTracker records as the arrow's target.
     */
    private static final String HAND_BONE = "bipedHandLeft";
    /** Bones of the model that are always hidden in this scene. */
    static final String[] HIDDEN = {"prop2", "prop3", "prop4", "BAM"};
    /**
     * Together with -0.5 it places the three tip points of a ray 120 degrees apart on a circle of
     * radius width, at (-0.866w, -0.5w), (0.866w, -0.5w) and (0, w) in x and z.
     */
    private static final float HALF_SQRT_3 = (float) (Math.sqrt(3.0) / 2.0);

    public EvolvingChariotRenderer(class_5617.class_5618 context) {
        super(AzEntityRendererConfig.builder(entity -> MODEL, EvolvingChariotRenderer::texture)
                .setAnimatorProvider(() -> new EntityAnimator<EvolvingChariotEntity>(SCRMod.id("animations/evolving_chariot.animation.json")) {
                    @Override
                    public void setCustomAnimations(EvolvingChariotEntity entity, float partialTick) {
                        super.setCustomAnimations(entity, partialTick);
                        // Runs after super.setCustomAnimations so the hidden flag is applied after
                        // the base animation step of each frame; names missing from the baked
                        // model are skipped.
                        for (String name : HIDDEN) {
                            AzBone bone = context().boneCache().getBakedModel().getBoneOrNull(name);
                            if (bone != null) {
                                bone.setHidden(true);
                            }
                        }
                    }
                })
                .setRenderType(entity -> class_1921.method_23580(texture(entity)))
                .addRenderLayer(new RapierLayer())
                .addRenderLayer(new HandTracker())
                .addRenderLayer(new SCRArrowLayer<>())
                .build(), context);
    }

    /**
     * The skin number picks the file. POSSESSED clamps the skin to 0..3, so skin 7 gives
     * possessed3.png. Modes other than ARMORLESS and POSSESSED use default.png for skin 0 and
     * skinN.png otherwise, with no clamping.
     */
    private static class_2960 texture(EvolvingChariotEntity entity) {
        return switch (entity.getMode()) {
            case ARMORLESS -> JCraft.id("textures/entity/stands/silver_chariot/no_armor.png");
            case POSSESSED -> JCraft.id("textures/entity/stands/silver_chariot/possessed"
                    + class_3532.method_15340(entity.getSkin(), 0, 3) + ".png");
            default -> JCraft.id("textures/entity/stands/silver_chariot/"
                    + (entity.getSkin() == 0 ? "default" : "skin" + entity.getSkin()) + ".png");
        };
    }

    @Override
    public void method_3936(EvolvingChariotEntity entity, float yaw, float partialTick,
            class_4587 pose, class_4597 buffers, int light) {
        float t = entity.sceneTime(partialTick);
        // Nothing is drawn in world once the clock reaches finishAt, while renderFlash keeps
        // fading for 26 more units.
        if (t >= entity.finishAt()) {
            return;
        }
        super.method_3936(entity, yaw, partialTick, pose, buffers, light);
        // The arrow flight spans 16 units, from 6 to 22, matching the divisor in
        // renderFlyingArrow.
        if (t >= 6f && t < 22f) {
            renderFlyingArrow(entity, t, partialTick, pose, buffers, light);
        }
        // Progress k runs from 0 at t 66 to 1 at finishAt; for example, finishAt 106 and t 86 give
        // k 0.5.
        if (t > 66f) {
            renderRays(entity, (t - 66f) / (entity.finishAt() - 66), pose, buffers);
        }
    }

    /** The Requiem Arrow flying in an arc from in front of the owner to the stand's left hand. */
    private static void renderFlyingArrow(EvolvingChariotEntity entity, float t, float partialTick,
            class_4587 pose, class_4597 buffers, int light) {
        class_1297 owner = entity.getOwnerEntity();
        class_243 origin = entity.method_30950(partialTick);
        // Falls back to 1.2 above the entity while HandTracker has not yet recorded a hand
        // position.
        class_243 to = entity.clientHandPos != null ? entity.clientHandPos : origin.method_1031(0, 1.2, 0);
        // Without an owner the start equals the target, so the arrow only rises and falls by the
        // arc term at the hand.
        class_243 from = to;
        if (owner != null) {
            class_243 look = owner.method_5828(partialTick);
            // The cross product of the look vector and world up is a horizontal vector to the
            // owner's right; for a look due south (0,0,1) it is (-1,0,0).
            class_243 right = look.method_1036(new class_243(0, 1, 0)).method_1029();
            from = owner.method_5836(partialTick)
                    .method_1019(look.method_1021(0.45)).method_1019(right.method_1021(0.3))
                    .method_1031(0, -0.4, 0);
        }
        // Smoothstep eases the flight in and out. At t 14 raw 0.5 stays 0.5; at t 10 raw 0.25
        // becomes 0.0625 × 2.5 = 0.15625.
        float s = (t - 6f) / 16f;
        s = s * s * (3f - 2f * s);
        class_243 dir = to.method_1020(from);
        // The sine term lifts the path by up to 0.3 at mid-flight and is zero at both ends.
        class_243 p = from.method_1019(dir.method_1021(s)).method_1031(0, Math.sin(s * Math.PI) * 0.3, 0);
        pose.method_22903();
        // The pose is relative to the entity's interpolated position, so the world point is offset
        // by origin.
        pose.method_22904(p.field_1352 - origin.field_1352, p.field_1351 - origin.field_1351,
                p.field_1350 - origin.field_1350);
        // Turns the model's negative Y toward the flight direction; this is skipped when the start
        // and target almost coincide and the direction has no usable length.
        if (dir.method_1027() > 1.0E-6) {
            pose.method_22907(new Quaternionf().rotationTo(new Vector3f(0, -1, 0), dir.method_1029().method_46409()));
        }
        // After aiming, the arrow spins 9 degrees per unit of scene time.
        pose.method_22907(class_7833.field_40716.rotationDegrees(t * 9f));
        pose.method_22905(0.48f, 0.48f, 0.48f);
        class_310 mc = class_310.method_1551();
        // Uses the fixed light value 15728880 instead of the light argument, and the arrow layer's
        // extra model.
        mc.method_1480().method_23179(new class_1799(SCRItems.REQUIEM_ARROW.get()),
                class_811.field_4315, false, pose, buffers, 15728880,
                class_4608.field_21444, SCRClientPlatform.extraModel(SCRArrowLayer.MODEL));
        pose.method_22909();
    }

    /** Randomly oriented light rays from the stand's centre, more and longer as the charge grows. */
    private static void renderRays(EvolvingChariotEntity entity, float k, class_4587 pose,
            class_4597 buffers) {
        k = class_3532.method_15363(k, 0f, 1f);
        // The seed depends only on the entity id, so every frame replays the same random sequence.
        // The first rays therefore keep their directions as more are added.
        class_5819 random = class_5819.method_43049((long) entity.method_5628() * 31L + 432L);
        class_4588 consumer = buffers.getBuffer(class_1921.method_23593());
        // The ray count rises from 2 at k 0 to 52 at k 1. For example, k 0.5 gives (0.5 + 0.25) /
        // 2 × 50 = 18.75, truncated to 18, plus 2 makes 20.
        int count = (int) ((k + k * k) / 2f * 50f) + 2;
        // Alpha is 0 at k 0 and reaches its cap of 230 at k 0.25.
        int alpha = (int) (230f * Math.min(1f, k * 4f));
        pose.method_22903();
        pose.method_22904(0, 1.25, 0);
        float size = 0.05f + 0.045f * k;
        pose.method_22905(size, size, size);
        for (int i = 0; i < count; i++) {
            // The pose is not pushed per ray, so these rotations pile up across iterations and
            // each ray's orientation builds on all earlier ones.
            pose.method_22907(class_7833.field_40714.rotationDegrees(random.method_43057() * 360f));
            pose.method_22907(class_7833.field_40716.rotationDegrees(random.method_43057() * 360f));
            pose.method_22907(class_7833.field_40718.rotationDegrees(random.method_43057() * 360f));
            pose.method_22907(class_7833.field_40714.rotationDegrees(random.method_43057() * 360f));
            pose.method_22907(class_7833.field_40716.rotationDegrees(random.method_43057() * 360f));
            // The extra k × 90 degrees turns the whole burst gradually as the charge grows.
            pose.method_22907(class_7833.field_40718.rotationDegrees(random.method_43057() * 360f + k * 90f));
            // Length is 5 to 25 plus up to 10 from k, and width is 1 to 3 plus up to 2, both in
            // units already scaled by size.
            float length = random.method_43057() * 20f + 5f + k * 10f;
            float width = random.method_43057() * 2f + 1f + k * 2f;
            Matrix4f m = pose.method_23760().method_23761();
            // Nine vertices per ray, in three groups that each pair the coloured centre with two
            // of the three tip points at height length.
            centre(consumer, m, alpha);
            edge(consumer, m, -HALF_SQRT_3 * width, length, -0.5f * width);
            edge(consumer, m, HALF_SQRT_3 * width, length, -0.5f * width);
            centre(consumer, m, alpha);
            edge(consumer, m, HALF_SQRT_3 * width, length, -0.5f * width);
            edge(consumer, m, 0, length, width);
            centre(consumer, m, alpha);
            edge(consumer, m, 0, length, width);
            edge(consumer, m, -HALF_SQRT_3 * width, length, -0.5f * width);
        }
        pose.method_22909();
    }

    private static void centre(class_4588 c, Matrix4f m, int alpha) {
        c.method_22918(m, 0, 0, 0).method_1336(255, 244, 205, alpha).method_1344();
    }

    private static void edge(class_4588 c, Matrix4f m, float x, float y, float z) {
        // Tip vertices have alpha 0, so each ray fades from the centre's alpha to nothing at its
        // end.
        c.method_22918(m, x, y, z).method_1336(255, 176, 40, 0).method_1344();
    }

    /**
     * The whole-screen flash: a slowly growing glow during the charge, a white-out at the end,
     * then a fade to nothing. The strongest nearby scene in the player's level decides it.
     */
    public static void renderFlash(class_332 graphics, float partialTick, int width, int height) {
        class_310 mc = class_310.method_1551();
        // Returns early when there is no player or no scene has been registered.
        if (mc.field_1724 == null || EvolvingChariotEntity.CLIENT_SCENES.isEmpty()) {
            return;
        }
        // Drops entries for which method_31481 is true, or whose method_37908 differs from
        // mc.field_1687, before any scoring.
        EvolvingChariotEntity.CLIENT_SCENES.removeIf(scene -> scene.method_31481() || scene.method_37908() != mc.field_1687);
        float best = 0f;
        float white = 0f;
        for (EvolvingChariotEntity e : EvolvingChariotEntity.CLIENT_SCENES) {
            float t = e.sceneTime(partialTick);
            float finish = e.finishAt();
            // near is 1 within 10 blocks and falls linearly to 0 at 40; a distance of 25 gives 1 -
            // 15/30 = 0.5.
            float near = 1f - class_3532.method_15363(((float) Math.sqrt(e.method_5858(mc.field_1724)) - 10f) / 30f, 0f, 1f);
            float strength;
            float whiteness;
            // The phases are: nothing before 66; a glow rising to 0.12 until 14 before finish; a
            // quadratic climb to 0.92 while whiteness follows s; then a 26-unit quadratic fade at
            // full white.
            if (t < 66f) {
                continue;
            } else if (t < finish - 14f) {
                // Math.max keeps the divisor at least 1 when finishAt is less than 81. With finish
                // 100, t 73 gives 0.12 × 7 / 20 = 0.042.
                strength = 0.12f * (t - 66f) / Math.max(1f, finish - 14f - 66f);
                whiteness = 0f;
            } else if (t < finish) {
                float s = (t - (finish - 14f)) / 14f;
                strength = class_3532.method_16439(s * s, 0.12f, 0.92f);
                whiteness = s;
            } else {
                float s = class_3532.method_15363((t - finish) / 26f, 0f, 1f);
                strength = 0.92f * (1f - s) * (1f - s);
                whiteness = 1f;
            }
            // Only the single strongest scaled value counts, and its whiteness alone sets the
            // colour; scenes are not blended.
            if (strength * near > best) {
                best = strength * near;
                white = whiteness;
            }
        }
        // At 0.003 the alpha byte would be 0.003 × 255 = 0.765, which truncates to 0.
        if (best <= 0.003f) {
            return;
        }
        int red = 255;
        // white moves the colour from amber (255, 196, 80) at 0 to near white (255, 248, 230) at
        // 1.
        int green = (int) class_3532.method_16439(white, 196f, 248f);
        int blue = (int) class_3532.method_16439(white, 80f, 230f);
        // best sets the top byte; for example, best 0.5 gives alpha 127.
        graphics.method_25294(0, 0, width, height,
                ((int) (best * 255f) << 24) | (red << 16) | (green << 8) | blue);
    }

    /** Renders the model again with the rapier texture for the current mode and skin. */
    private static class RapierLayer extends AbstractRenderLayer<EvolvingChariotEntity> {
        @Override
        public void render(AzRendererPipelineContext<UUID, EvolvingChariotEntity> pc) {
            EvolvingChariotEntity e = pc.animatable();
            // The skin is clamped to 0..3 before it indexes the rapier skin lists.
            int skin = class_3532.method_15340(e.getSkin(), 0, 3);
            class_2960 texture = switch (e.getMode()) {
                case ARMORLESS -> RapierRenderer.ARMOR_OFF_TEXTURE;
                case POSSESSED -> RapierRenderer.POSSESSED_SKINS.get(skin);
                default -> RapierRenderer.SKINS.get(skin);
            };
            class_1921 type = class_1921.method_25448(texture);
            pc.setRenderType(type);
            pc.setVertexConsumer(pc.multiBufferSource().getBuffer(type));
            // Draws the same model a second time through the pipeline, now with the rapier texture
            // and its buffer.
            pc.rendererPipeline().reRender(pc);
        }
    }

    /** Records the left hand's world position, used as the flying arrow's target. */
    private static class HandTracker extends AbstractRenderLayer<EvolvingChariotEntity> {
        @Override
        public void renderForBone(AzRendererPipelineContext<UUID, EvolvingChariotEntity> pc, AzBone bone) {
            if (!HAND_BONE.equals(bone.getName())) {
                return;
            }
            // The first call for the hand bone only switches matrix tracking on and records
            // nothing; later calls read its world position.
            if (!bone.isTrackingMatrices()) {
                bone.setTrackingMatrices(true);
                return;
            }
            Vector3d p = bone.getWorldPosition();
            // Set during the model pass, which method_3936 runs before renderFlyingArrow, so the
            // arrow aims at this frame's hand.
            pc.animatable().clientHandPos = new class_243(p.x, p.y, p.z);
        }
    }
}
