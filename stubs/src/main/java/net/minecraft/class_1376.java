// Stand-in for the game's random look-around goal (RandomLookAroundGoal).
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
	private final class_1308 mob;
	private double relX, relZ;
	private int lookTime;

	public class_1376(class_1308 mob) {
		this.mob = mob;
		method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.LOOK));
	}

	@Override
	public boolean method_6264() { return mob.method_6051().method_43057() < 0.02F; }

	@Override
	public boolean method_6266() { return lookTime >= 0; }

	@Override
	public void method_6269() {
		double angle = Math.PI * 2 * mob.method_6051().method_43058();
		relX = Math.cos(angle);
		relZ = Math.sin(angle);
		lookTime = 20 + mob.method_6051().method_43048(20);
	}

	@Override
	public void tick() {
		lookTime--;
		mob.method_5988().lookAt(mob.method_23317() + relX, mob.method_33571().field_1351, mob.method_23321() + relZ, 10.0F, 40.0F);
	}
}
