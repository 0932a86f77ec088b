/*
 * Renders a player-shaped mob with one fixed texture. Subclasses pass the skin id to the
 * constructor. The constructor builds the body model and an extra layer from the context, and the
 * texture getter returns that id for every entity.
 */
package net.evrarex.scr.client.boss;

import net.minecraft.class_1314;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_970;

/**
 * A boss drawn as a player-shaped mob with his own skin and any armour he wears (Diavolo, Giorno).
 */
public class SkinnedMobRenderer<T extends class_1314> extends class_909<T, class_591<T>> {
    /**
     * Set once in the constructor and shared by all entities this renderer draws.
     */
    private final class_2960 skin;

    protected SkinnedMobRenderer(class_5617.class_5618 context, class_2960 skin) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
        // The added layer is built from two more models baked from the context; this is what draws
        // worn armour.
        method_4046(new class_970<>(this,
                new class_572(context.method_32167(class_5602.field_27579)),
                new class_572(context.method_32167(class_5602.field_27580)),
                context.method_48481()));
        this.skin = skin;
    }

    /**
     * Ignores the entity and always returns the constructor's skin, so two mobs of one type can
     * never look different.
     */
    @Override
    public class_2960 method_3931(T entity) {
        return skin;
    }
}
