// Stand-in for JC's attack data: everything one hit carries (knockback, stun, damage, block stun, source, attacker, hit animation).
package net.arna.jcraft.api;

import net.arna.jcraft.api.component.living.CommonHitPropertyComponent;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_243;

public record AttackData(class_243 knockback, int stun, int stunType, boolean ignoreHyperArmor, float damage, boolean launch, int blockStun,
		class_1282 source, class_1309 attacker, CommonHitPropertyComponent.HitAnimation hitAnimation, class_2394 hitParticle,
		boolean canBackstab, boolean unblockable) {
}
