/*
 * Binds Giorno to the shared skinned renderer, passing the mod's giorno texture as the one skin
 * every Giorno is drawn with.
 */
package net.evrarex.scr.client.boss;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.GiornoEntity;
import net.minecraft.class_5617;

/** Giorno, drawn with his own skin. */
public class GiornoRenderer extends SkinnedMobRenderer<GiornoEntity> {
    public GiornoRenderer(class_5617.class_5618 context) {
        super(context, SCRMod.id("textures/entity/giorno.png"));
    }
}
