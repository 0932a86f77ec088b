// Stand-in for JC's enemy AI: mobs given to it summon their stand when they have a target in range and fight with its moves.
package net.arna.jcraft.common.tickable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

public final class JEnemies {
	private static final Set<class_1308> ENEMIES = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));
	private static final MoveClass[] PRIORITY = {MoveClass.ULTIMATE, MoveClass.SPECIAL3, MoveClass.SPECIAL2, MoveClass.SPECIAL1, MoveClass.BARRAGE,
			MoveClass.HEAVY, MoveClass.LIGHT};
	private static final double ENGAGE_RANGE = 24.0;
	private static final double ATTACK_RANGE = 3.5;

	public static void add(class_1308 mob) {
		if (StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(mob).getType()))
			throw new IllegalArgumentException(mob + " has no stand for JC's enemy AI");
		ENEMIES.add(mob);
	}

	public static void tick(MinecraftServer server) {
		List<class_1308> mobs;
		synchronized (ENEMIES) { mobs = new ArrayList<>(ENEMIES); }
		for (class_1308 mob : mobs) {
			if (mob.method_31481() || !mob.method_5805()) {
				ENEMIES.remove(mob);
				continue;
			}
			if (mob.method_37908().field_9236) continue;
			StandEntity<?, ?> stand = JUtils.getStand(mob);
			class_1309 target = mob.method_5968();
			if (target == null || !target.method_5805() || target.method_37908() != mob.method_37908() || mob.method_5858(target) > ENGAGE_RANGE * ENGAGE_RANGE) {
				if (stand != null && stand.getCurrentMove() == null) stand.desummon();
				continue;
			}
			if (stand == null && (stand = JCraft.summon(mob.method_37908(), mob)) == null) continue;
			face(mob, target);
			if (stand.getCurrentMove() != null || mob.method_5858(target) > ATTACK_RANGE * ATTACK_RANGE) continue;
			for (MoveClass moveClass : PRIORITY) if (stand.initMove(moveClass)) break;
		}
	}

	private static void face(class_1308 mob, class_1309 target) {
		class_243 to = target.method_33571().method_1020(mob.method_33571());
		double flat = Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350);
		float yaw = (float) Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350));
		mob.method_36456(yaw);
		mob.method_36457((float) -Math.toDegrees(Math.atan2(to.field_1351, flat)));
		mob.method_5847(yaw);
	}
}
