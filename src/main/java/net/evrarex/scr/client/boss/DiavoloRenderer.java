package net.evrarex.scr.client.boss;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.DiavoloEntity;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_970;

/**
 * Diavolo, drawn as a player-shaped mob with his own skin and any armour he wears.
 */
public class DiavoloRenderer extends class_909<DiavoloEntity, class_591<DiavoloEntity>> {
    private static final class_2960 SKIN = SCRMod.id("textures/entity/diavolo.png");

    public DiavoloRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
        method_4046(new class_970<>(this,
                new class_572(context.method_32167(class_5602.field_27579)),
                new class_572(context.method_32167(class_5602.field_27580)),
                context.method_48481()));
    }

    @Override
    public class_2960 method_3931(DiavoloEntity entity) {
        return SKIN;
    }
}
