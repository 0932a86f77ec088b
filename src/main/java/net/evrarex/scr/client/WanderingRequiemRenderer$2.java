package net.evrarex.scr.client;

import mod.azure.azurelib.model.AzBone;

import net.arna.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.boss.RequiemCrumble;
import net.minecraft.class_1314;
import net.minecraft.class_2960;

/** While a Requiem boss is dying, shows or hides each of its bones as {@link RequiemCrumble} says. */
class WanderingRequiemAnimator extends AbstractEntityRenderer.EntityAnimator {
    WanderingRequiemAnimator(class_2960 animation) {
        super(animation);
    }

    public void setCustomAnimations(class_1314 entity, float partialTick) {
        super.setCustomAnimations(entity, partialTick);
        // Only for a RequiemBossEntity with field_6213 above 0; other mobs keep the bone
        // visibility from the animation.
        if (entity instanceof RequiemBossEntity boss && boss.field_6213 > 0) {
            for (String name : RequiemCrumble.bones()) {
                AzBone bone = context().boneCache()
                        .getBakedModel().getBoneOrNull(name);
                // Bones missing from the baked model are skipped. Visibility is set again on every
                // call from the current field_6213.
                if (bone != null) bone.setHidden(
                        RequiemCrumble.hiddenAt(
                                name, boss.field_6213));
            }
        }
    }

    @Override
    public void setCustomAnimations(Object animatable, float partialTick) {
        // Forwards the untyped call to the typed overload; an animatable that is not a class_1314
        // throws ClassCastException.
        setCustomAnimations((class_1314) animatable, partialTick);
    }
}
