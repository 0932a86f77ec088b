// Stand-in for JC's tags: the entity-type tags of who may, and who may never, have a stand.
package net.arna.jcraft.api.registry;

import net.arna.jcraft.JCraft;
import net.minecraft.class_1299;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class JTagRegistry {
	public static final class_6862<class_1299<?>> CAN_HAVE_STAND = class_6862.method_40092(class_7924.field_41266, JCraft.id("can_have_stand"));
	public static final class_6862<class_1299<?>> CAN_NEVER_HAVE_STAND = class_6862.method_40092(class_7924.field_41266, JCraft.id("can_never_have_stand"));
}
