// Stand-in for JC's attacker: whatever performs moves (a stand), its body, world and damage source.
package net.arna.jcraft.api.attack;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

public interface IAttacker<A extends IAttacker<A, S>, S extends Enum<S>> {
	class_1309 getBaseEntity();

	class_1937 getEntityWorld();

	class_1282 getDamageSource();
}
