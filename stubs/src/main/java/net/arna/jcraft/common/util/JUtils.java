// Stand-in for JC's utilities: a living entity's stand, blocking, who a stand may hit, and whether an entity may alter a block.
package net.arna.jcraft.common.util;

import java.util.function.Predicate;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.config.JServerConfig;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class JUtils {
	public static StandEntity<?, ?> getStand(class_1309 entity) { return entity == null ? null : JComponentPlatformUtils.getStandComponent(entity).getStand(); }

	public static boolean isBlocking(class_1309 entity) {
		if (entity instanceof StandEntity<?, ?> stand) return stand.isStandBlocking();
		StandEntity<?, ?> stand = getStand(entity);
		return entity.method_6039() || stand != null && stand.isStandBlocking();
	}

	public static boolean canDamage(class_1297 target, class_1309 user, class_1297 stand) {
		if (!(target instanceof class_1309 living) || !living.method_5805() || target == user || target == stand) return false;
		if (target instanceof StandEntity<?, ?> other && other.getUser() == user) return false;
		if (target instanceof class_1657 player && player.method_7325()) return false;
		return JServerConfig.ENABLE_FRIENDLY_FIRE.getValue() || user == null || !target.method_5722(user);
	}

	public static boolean mayAlter(class_1937 level, class_1309 user, class_2338 pos, Predicate<class_2680> predicate, boolean checkMayBuild) {
		if (level == null || level.field_9236 || pos == null) return false;
		if (!predicate.test(level.method_8320(pos))) return false;
		return !(checkMayBuild && user instanceof class_1657 player && !player.mayBuild());
	}
}
