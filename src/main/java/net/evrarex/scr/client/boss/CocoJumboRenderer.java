/*
 * Draws the mob as a vanilla turtle model scaled to 0.35, with a key-and-gem layer on top. The
 * render path branches on whether CocoJumboEntity.carrier() is set. A loose turtle culls, renders
 * and casts its shadow like any other mob. A carried one skips the frustum test, is shifted from
 * its own interpolated position to the shoulder point given by CocoJumboEntity.shoulder, and takes
 * the carrier's interpolated body yaw for that frame only.
 */
package net.evrarex.scr.client.boss;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.CocoJumboEntity;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5617;
import net.minecraft.class_614;
import net.minecraft.class_630;
import net.minecraft.class_922;
import net.minecraft.class_927;

/**
 * Coco Jumbo: the vanilla big sea turtle model with a key layer on its back. While
 * carried, it is drawn at the carrier's shoulder, facing the carrier's body yaw, and
 * hidden in the carrier's own first-person view.
 */
public class CocoJumboRenderer extends class_927<CocoJumboEntity, class_614<CocoJumboEntity>> {
    /**
     * The constructor bakes this layer location into the root that KeyLayer reads its "key" and
     * "gem" parts from, so keyLayer()'s definition has to be registered under it.
     */
    public static final class_5601 KEY = new class_5601(SCRMod.id("coco_jumbo"), "key");
    private static final class_2960 TEXTURE = new class_2960("textures/entity/turtle/big_sea_turtle.png");
    private static final class_2960 KEY_TEXTURE = SCRMod.id("textures/entity/coco_jumbo_key.png");
    /**
     * Radius used only while the turtle is loose; the render method writes it back into the shared
     * shadow field on every call, because a carried frame sets that field to zero.
     */
    private static final float SHADOW = 0.24499999f;

    public CocoJumboRenderer(class_5617.class_5618 context) {
        super(context, new class_614<>(context.method_32167(class_5602.field_27673)), SHADOW);
        method_4046(new KeyLayer(this, context.method_32167(KEY)));
    }

    /**
     * Box coordinates are model units, drawn at the 0.35 scale set in method_4042. The texture
     * offsets index a 32 by 32 sheet declared on the return line.
     */
    public static class_5607 keyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("key", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-1, 14f, 1, 2, 1, 10)
                .method_32101(0, 11).method_32097(-3.5f, 14f, -5, 7, 1, 5)
                .method_32101(0, 17).method_32097(-2.5f, 14f, -6, 5, 1, 1)
                .method_32101(12, 17).method_32097(-2.5f, 14f, 0, 5, 1, 1)
                .method_32101(24, 17).method_32097(1, 14f, 7, 2, 1, 1)
                .method_32101(0, 19).method_32097(1, 14f, 9, 3, 1, 2),
                class_5603.field_27701);
        // The gem sits one unit higher than the key boxes (y 13 against 14). Its footprint, x -1.5
        // to 1.5 and z -4 to -1, lies inside the key's 7 by 5 plate, which spans x -3.5 to 3.5 and
        // z -5 to 0.
        root.method_32117("gem", class_5606.method_32108()
                .method_32101(0, 22).method_32097(-1.5f, 13f, -4, 3, 1, 3),
                class_5603.field_27701);
        return class_5607.method_32110(mesh, 32, 32);
    }

    @Override
    public boolean method_4068(CocoJumboEntity entity, class_4604 frustum, double x, double y, double z) {
        // A carried turtle never goes through the frustum test. It is hidden only when its carrier
        // is the camera entity and the view is first person, so the carrier still sees it in third
        // person and other players always do.
        class_1657 carrier = entity.carrier();
        if (carrier != null) {
            class_310 mc = class_310.method_1551();
            return carrier != mc.method_1560() || !mc.field_1690.method_31044().method_31034();
        }
        return super.method_4068(entity, frustum, x, y, z);
    }

    @Override
    public void method_4072(CocoJumboEntity entity, float yaw, float partialTick, class_4587 pose,
                             class_4597 buffers, int light) {
        class_1657 carrier = entity.carrier();
        // Reset on every call, because this renderer's shadow field is shared by each turtle it
        // draws and a carried one would otherwise leave it at zero.
        field_4673 = carrier == null ? SHADOW : 0f; // a held turtle casts no ground shadow
        if (carrier == null) {
            super.method_4072(entity, yaw, partialTick, pose, buffers, light);
            return;
        }
        // Angle-aware interpolation, so a body yaw that crosses the ±180 wrap does not swing the
        // long way round during the frame.
        float body = class_3532.method_17821(partialTick, carrier.field_6220, carrier.field_6283);
        class_243 at = CocoJumboEntity.shoulder(
                class_3532.method_16436(partialTick, carrier.field_6014, carrier.method_23317()),
                class_3532.method_16436(partialTick, carrier.field_6036, carrier.method_23318()),
                class_3532.method_16436(partialTick, carrier.field_5969, carrier.method_23321()),
                body, carrier.method_18276());
        pose.method_22903();
        // The pose already sits at the entity's own interpolated position, so translating by the
        // difference lands on the shoulder. For example, an entity at x 10.0 with a shoulder at x
        // 10.3 is moved 0.3.
        pose.method_22904(
                at.field_1352 - class_3532.method_16436(partialTick, entity.field_6014, entity.method_23317()),
                at.field_1351 - class_3532.method_16436(partialTick, entity.field_6036, entity.method_23318()),
                at.field_1350 - class_3532.method_16436(partialTick, entity.field_5969, entity.method_23321()));
        // Both the current and the previous body and head yaws are saved, because the base render
        // reads the pair to interpolate.
        float bodyRot = entity.field_6283; float bodyRotO = entity.field_6220;
        float headRot = entity.field_6241; float headRotO = entity.field_6259;
        // Setting the previous and current values to the same angle makes the base renderer's
        // interpolation return exactly body for any partialTick; the head gets the same value so
        // it does not turn against the shell.
        entity.field_6259 = body; entity.field_6241 = body;
        // Face the carrier's body yaw for this frame only; the rotations are restored below.
        entity.field_6220 = body; entity.field_6283 = body;
        super.method_4072(entity, body, partialTick, pose, buffers, light);
        // Restored before the pose is popped, so the entity's own rotation state is unchanged
        // after the frame.
        entity.field_6283 = bodyRot; entity.field_6220 = bodyRotO;
        entity.field_6241 = headRot; entity.field_6259 = headRotO;
        pose.method_22909();
    }

    @Override
    protected void method_4042(CocoJumboEntity entity, class_4587 pose, float partialTick) {
        // A uniform scale applied to every turtle, carried or not.
        pose.method_22905(0.35f, 0.35f, 0.35f);
    }

    @Override
    public class_2960 method_3931(CocoJumboEntity entity) {
        return TEXTURE;
    }

    /** The key and gem on the shell; the gem gets an extra full-bright pass. */
    static final class KeyLayer extends class_3887<CocoJumboEntity, class_614<CocoJumboEntity>> {
        private final class_630 key;
        private final class_630 gem;

        KeyLayer(class_3883<CocoJumboEntity, class_614<CocoJumboEntity>> parent, class_630 root) {
            super(parent);
            this.key = root.method_32086("key");
            this.gem = root.method_32086("gem");
        }

        @Override
        public void method_4199(class_4587 pose, class_4597 buffers, int light, CocoJumboEntity entity,
                                 float limbSwing, float limbSwingAmount, float partialTick,
                                 float age, float headYaw, float headPitch) {
            // An invisible turtle draws neither the key nor the gem.
            if (entity.method_5767()) {
                return;
            }
            // Passing zero as the white-flash amount leaves only the entity's own overlay state,
            // such as the hurt tint.
            int overlay = class_922.method_23622(entity, 0.0f);
            class_4588 solid = buffers.getBuffer(class_1921.method_23578(KEY_TEXTURE));
            key.method_22698(pose, solid, light, overlay);
            // The gem goes through the solid pass with the key, then a second time in another
            // render layer with a fixed full-bright light value instead of the world light.
            gem.method_22698(pose, solid, light, overlay);
            gem.method_22698(pose, buffers.getBuffer(class_1921.method_23026(KEY_TEXTURE)), 15728880, overlay);
        }
    }
}
