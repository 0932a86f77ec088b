/*
 * Draws a seated player-shaped figure with a fixed skin, a quarter block below the entity's
 * position, and draws nothing while the entity reports itself absent. On every angle update the
 * Body model forces the riding pose and passes zero limb swing. PropsLayer then copies the body's
 * head transform onto the hair part and draws the hair and chair from a second baked model with
 * its own texture. The constructor bakes both models from the BODY and PROPS layer locations,
 * whose definitions come from bodyLayer() and propsLayer().
 */
package net.evrarex.scr.client.boss;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.PolnareffEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_922;
import net.minecraft.class_927;

/**
 * Polnareff: vanilla player model with a custom skin, plus two modelled props, the hair
 * and a chair.
 */
public class PolnareffRenderer extends class_927<PolnareffEntity, PolnareffRenderer.Body> {
    public static final class_5601 BODY = new class_5601(SCRMod.id("polnareff"), "main");
    public static final class_5601 PROPS = new class_5601(SCRMod.id("polnareff"), "props");
    private static final class_2960 SKIN = SCRMod.id("textures/entity/polnareff.png");
    private static final class_2960 PROPS_TEXTURE = SCRMod.id("textures/entity/polnareff_props.png");

    public PolnareffRenderer(class_5617.class_5618 context) {
        super(context, new Body(context.method_32167(BODY)), 0.6f);
        method_4046(new PropsLayer(this, new Props(context.method_32167(PROPS))));
    }

    /**
     * The false flag picks the wide-arm player mesh, the same flag the Body constructor passes; 64
     * by 64 is the player skin size.
     */
    public static class_5607 bodyLayer() {
        // Default (wide) arms.
        return class_5607.method_32110(class_591.method_32028(class_5605.field_27715, false), 64, 64);
    }

    /**
     * The hair's texture offset starts at u 64, in the right half of the 128-wide sheet, clear of
     * every chair offset. Its 9 by 7 by 9 box unwraps to 2 × (9 + 9) = 36 by 9 + 7 = 16 texels, so
     * it ends at u 100. It is 9 units wide and centred on x and z, so it overhangs an 8-unit head
     * by half a unit per side.
     */
    public static class_5607 propsLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("hair", class_5606.method_32108()
                .method_32101(64, 0).method_32097(-4.5f, -15f, -4.5f, 9, 7, 9),
                class_5603.field_27701);
        // The chair boxes all hang off one part with the identity pose, so they move only with the
        // entity's overall transform and never with a limb.
        root.method_32117("chair", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-5, 14f, -6, 10, 1, 10)
                .method_32101(0, 11).method_32097(-5, 3f, 3, 10, 10, 1)
                .method_32101(0, 22).method_32097(9, 8f, -5, 1, 12, 12)
                .method_32101(26, 22).method_32097(-10, 8f, -5, 1, 12, 12)
                .method_32101(0, 46).method_32097(5, 17f, -10, 1, 3, 3)
                .method_32101(8, 46).method_32097(-6, 17f, -10, 1, 3, 3)
                .method_32101(16, 46).method_32097(-4, 18f, -13, 8, 1, 3)
                .method_32101(38, 46).method_32097(5, 12f, -8, 1, 7, 1)
                .method_32101(42, 46).method_32097(-6, 12f, -8, 1, 7, 1)
                .method_32101(40, 0).method_32097(8, 10f, -5, 1, 1, 8)
                .method_32101(40, 9).method_32097(-9, 10f, -5, 1, 1, 8)
                .method_32101(22, 11).method_32097(8, 11f, 2, 1, 3, 1)
                .method_32101(26, 11).method_32097(-9, 11f, 2, 1, 3, 1)
                .method_32101(0, 54).method_32097(-5, 2f, 4, 10, 1, 1),
                class_5603.field_27701);
        // A sheet 128 wide fits the hair region, which runs from u 64 to u 100.
        return class_5607.method_32110(mesh, 128, 64);
    }

    /**
     * The absent check comes first, so an absent figure is culled without the frustum test
     * running.
     */
    @Override
    public boolean method_4068(PolnareffEntity entity, class_4604 frustum, double x, double y, double z) {
        // Nothing is drawn while he is absent.
        return !entity.isAbsent() && super.method_4068(entity, frustum, x, y, z);
    }

    @Override
    protected void method_4058(PolnareffEntity entity, class_4587 pose, float age, float yaw,
                                float partialTick) {
        // The superclass applies the standard body rotations first. The translation is purely
        // vertical, so applying it after a rotation about the vertical axis still moves the model
        // straight down.
        super.method_4058(entity, pose, age, yaw, partialTick);
        // Sink the model a quarter block.
        pose.method_22904(0, -0.25, 0);
    }

    @Override
    public class_2960 method_3931(PolnareffEntity entity) {
        return SKIN;
    }

    /** Player model, always seated and with no limb swing. */
    public static final class Body extends class_591<PolnareffEntity> {
        Body(class_630 root) {
            super(root, false);
        }

        @Override
        public void method_17087(PolnareffEntity entity, float limbSwing, float limbSwingAmount,
                                  float age, float headYaw, float headPitch) {
            // The field is forced on every call before the superclass poses the limbs, so the
            // seated leg pose is used whether or not the entity has a vehicle.
            field_3449 = true; // always posed as riding, i.e. seated
            // Zero limb swing and swing amount keep the arms and legs from walking while the head
            // still follows headYaw and headPitch.
            super.method_17087(entity, 0f, 0f, age, headYaw, headPitch);
        }
    }

    /** Hair and chair props. */
    static final class Props extends class_583<PolnareffEntity> {
        final class_630 hair;
        final class_630 chair;

        Props(class_630 root) {
            // The model base is given a cutout layer factory, but PropsLayer fetches its own
            // buffer and passes it in directly.
            super(class_1921::method_23578);
            this.hair = root.method_32086("hair");
            this.chair = root.method_32086("chair");
        }

        /**
         * Left empty, so the hair's pose comes only from the head transform that PropsLayer copies
         * onto it.
         */
        @Override
        public void method_2819(PolnareffEntity entity, float limbSwing, float limbSwingAmount,
                                 float age, float headYaw, float headPitch) {
            // no animation — parts keep the mesh's default pose
        }

        /**
         * Draws the hair and then the chair into the same buffer, with the given light, overlay
         * and colour.
         */
        public void method_2828(class_4587 pose, class_4588 vc, int light, int overlay,
                            float r, float g, float b, float a) {
            hair.method_22699(pose, vc, light, overlay, r, g, b, a);
            chair.method_22699(pose, vc, light, overlay, r, g, b, a);
        }
    }

    /** Renders the props; the hair copies the body's head pose. */
    static final class PropsLayer extends class_3887<PolnareffEntity, Body> {
        private final Props props;

        PropsLayer(class_3883<PolnareffEntity, Body> parent, Props props) {
            super(parent);
            this.props = props;
        }

        @Override
        public void method_4199(class_4587 pose, class_4597 buffers, int light, PolnareffEntity entity,
                                 float limbSwing, float limbSwingAmount, float partialTick,
                                 float age, float headYaw, float headPitch) {
            // Copied on every frame before drawing, because the hair part has no animation of its
            // own; without this copy it would stay in the mesh's default pose while the head
            // turns.
            props.hair.method_17138(method_17165().field_3398);
            // Drawn in plain white at full opacity. The zero white-flash amount leaves only the
            // entity's own overlay state, the same as the body.
            props.method_2828(pose, buffers.getBuffer(class_1921.method_23578(PROPS_TEXTURE)), light,
                    class_922.method_23622(entity, 0f), 1f, 1f, 1f, 1f);
        }
    }
}
