// Stand-in for the game's float goal (FloatGoal): a mob in water keeps rising.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
	private final class_1308 mob;

	public class_1347(class_1308 mob) {
		this.mob = mob;
		method_6265(EnumSet.of(class_1352.class_4134.JUMP));
	}

	@Override
	public boolean method_6264() { return mob.method_5799() || mob.method_5771(); }

	@Override
	public void tick() {
		class_243 motion = mob.method_18798();
		mob.method_18800(motion.field_1352, Math.max(motion.field_1351, 0.04), motion.field_1350);
	}
}
