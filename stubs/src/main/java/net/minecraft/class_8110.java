// Stand-in for the game's damage type (DamageType): message id and the damage type tags it is bound to.
package net.minecraft;

import java.util.Set;

public record class_8110(String msgId, Set<class_6862<class_8110>> tags) {
}
