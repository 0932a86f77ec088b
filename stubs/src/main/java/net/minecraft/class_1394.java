// Stand-in for the game's water-avoiding random stroll goal (WaterAvoidingRandomStrollGoal): now and then walks to a random spot nearby.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
	protected final class_1314 mob;
	private final double speedModifier;
	private int interval = 120;

	/**
	 * The probability argument is ignored, unlike the game's goal, which uses it when choosing
	 * where to walk.
	 */
	public class_1394(class_1314 mob, double speedModifier, float probability) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	public void method_6303(int interval) { this.interval = interval; }

	@Override
	public boolean method_6264() { return !mob.method_5782() && mob.method_6051().method_43048(Math.max(1, interval)) == 0; }

	@Override
	public boolean method_6266() { return !mob.method_5942().method_6357() && !mob.method_5782(); }

	@Override
	public void method_6269() {
		class_5819 r = mob.method_6051();
		mob.method_5942().method_6337(mob.method_23317() + r.method_43048(21) - 10, mob.method_23318(), mob.method_23321() + r.method_43048(21) - 10, speedModifier);
	}

	@Override
	public void stop() { mob.method_5942().method_6340(); }
}
