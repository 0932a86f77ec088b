package net.evrarex.scr.client.boss;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.GiornoEntity;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_970;

/**
 * Giorno, drawn as a player-shaped mob with his own skin and any armour he wears.
 */
public class GiornoRenderer extends class_909<GiornoEntity, class_591<GiornoEntity>> {
    private static final class_2960 SKIN = SCRMod.id("textures/entity/giorno.png");

    public GiornoRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
        method_4046(new class_970<>(this,
                new class_572(context.method_32167(class_5602.field_27579)),
                new class_572(context.method_32167(class_5602.field_27580)),
                context.method_48481()));
    }

    @Override
    public class_2960 method_3931(GiornoEntity entity) {
        return SKIN;
    }
}
