/*
 * Binds Diavolo to the shared skinned renderer, passing the mod's diavolo texture as the one skin
 * every Diavolo is drawn with.
 */
package net.evrarex.scr.client.boss;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.DiavoloEntity;
import net.minecraft.class_5617;

/** Diavolo, drawn with his own skin. */
public class DiavoloRenderer extends SkinnedMobRenderer<DiavoloEntity> {
    public DiavoloRenderer(class_5617.class_5618 context) {
        super(context, SCRMod.id("textures/entity/diavolo.png"));
    }
}
