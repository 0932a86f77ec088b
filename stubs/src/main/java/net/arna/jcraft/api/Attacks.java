// Stand-in for JC's attack helpers: applying one hit (blocking, damage, knockback, stun) and building stand animation commands.
package net.arna.jcraft.api;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehavior;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class Attacks {
	public static AzCommand createAnimationCommand(String controller, String animation, AzPlayBehavior behavior) {
		return AzCommand.create(controller, animation, behavior);
	}

	public static void damageLogic(class_3218 level, class_1309 target, AttackData data) {
		if (!target.method_5805()) return;
		boolean blocked = !data.unblockable() && JUtils.isBlocking(target) && !(data.canBackstab() && behind(target, data.attacker()));
		float damage = blocked ? data.damage() * 0.25f : data.damage();
		int stun = blocked ? data.blockStun() : data.stun();
		class_243 knockback = blocked ? data.knockback().method_1021(0.5) : data.knockback();
		if (data.launch() && !blocked) knockback = knockback.method_1031(0, 0.4, 0);
		target.field_6008 = 0;
		if (damage > 0 && !target.method_5643(data.source(), damage)) return;
		if (knockback.method_1027() > 0) {
			target.method_18799(target.method_18798().method_1019(knockback));
			target.field_6037 = true;
		}
		if (stun > 0) {
			if (data.ignoreHyperArmor()) JComponentPlatformUtils.getHitProperties(target).stun(stun, data.stunType());
			else JCraft.stun(target, stun, data.stunType());
		}
		JComponentPlatformUtils.getHitProperties(target).setHitAnimation(blocked ? null : data.hitAnimation());
		if (data.hitParticle() != null)
			level.method_14199(data.hitParticle(), target.method_23317(), target.method_23318() + target.method_17682() * 0.6, target.method_23321(), 4, 0.2, 0.3, 0.2, 0.0);
	}

	private static boolean behind(class_1309 target, class_1309 attacker) {
		if (attacker == null) return false;
		class_243 to = attacker.method_19538().method_1020(target.method_19538()).method_18805(1, 0, 1);
		class_243 look = target.method_5720().method_18805(1, 0, 1);
		return to.method_1027() > 1.0e-7 && look.method_1027() > 1.0e-7 && to.method_1029().method_1026(look.method_1029()) < 0;
	}
}
