// Stand-in for JC's damage sources: the stand damage type and damage sources made with it.
package net.arna.jcraft.common.entity.damage;

import java.util.Map;
import java.util.Set;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class JDamageSources {
	public static final class_5321<class_8110> STAND = class_5321.method_29179(class_7924.DAMAGE_TYPE, JCraft.id("stand"));
	private static final Map<class_5321<class_8110>, class_8110> TYPES = Map.of(STAND, new class_8110("jcraft.stand", Set.of()));

	public static class_1282 create(class_1937 level, class_5321<class_8110> key, class_1297 attacker) {
		class_8110 type = TYPES.get(key);
		if (type == null) throw new IllegalArgumentException("Unknown JC damage type " + key);
		return new class_1282(key, type, attacker, attacker);
	}

	public static class_1282 stand(StandEntity<?, ?> stand) { return create(stand.method_37908(), STAND, stand); }
}
