/*
 * Draws a player-shaped body whose skin and arm width follow its owner, as SCRBodiesClient reports
 * them, with an armour layer added in the constructor. Each frame render swaps the renderer's
 * shared model field to the slim or wide model before the superclass draws. The texture lookup
 * falls back to the default skin when there is no owner.
 */
package net.evrarex.scr.client.boss;

import java.util.UUID;

import net.evrarex.scr.boss.PolnareffBodyEntity;
import net.evrarex.scr.client.SCRBodiesClient;
import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_970;

/**
 * Polnareff's body, drawn with its owner's skin and arm model.
 */
public class PolnareffBodyRenderer extends class_909<PolnareffBodyEntity, class_591<PolnareffBodyEntity>> {
    /**
     * Holds the wide model built by the superclass, so it can be restored after a slim frame
     * overwrites the shared model field.
     */
    private final class_591<PolnareffBodyEntity> wide;
    private final class_591<PolnareffBodyEntity> slim;

    public PolnareffBodyRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
        this.wide = this.field_4737;
        this.slim = new class_591<>(context.method_32167(class_5602.field_27581), true);
        // Armour layer with inner and outer armour models.
        method_4046(new class_970<>(this,
                new class_572(context.method_32167(class_5602.field_27579)),
                new class_572(context.method_32167(class_5602.field_27580)),
                context.method_48481()));
    }

    @Override
    public void method_4072(PolnareffBodyEntity entity, float yaw, float partialTick, class_4587 pose,
                             class_4597 buffers, int light) {
        UUID owner = entity.owner();
        // Chosen again on every call because one renderer serves every body. A null owner, or any
        // answer other than "slim", gives the wide model.
        field_4737 = owner != null && "slim".equals(SCRBodiesClient.ownModel(owner)) ? slim : wide;
        super.method_4072(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public class_2960 method_3931(PolnareffBodyEntity entity) {
        UUID owner = entity.owner();
        // With no owner, the default skin is used rather than asking SCRBodiesClient.
        return owner != null ? SCRBodiesClient.ownSkin(owner) : class_1068.method_4649();
    }
}
