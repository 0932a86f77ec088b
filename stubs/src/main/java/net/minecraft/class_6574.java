// Stand-in for the game's seeded random source (LegacyRandomSource), backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_6574 implements class_5819 {
	private final Random random;

	public class_6574(long seed) {
		this.random = new Random(seed);
	}

	@Override
	public int method_43048(int bound) { return random.nextInt(bound); }

	@Override
	public long method_43055() { return random.nextLong(); }

	@Override
	public boolean method_43056() { return random.nextBoolean(); }

	@Override
	public float method_43057() { return random.nextFloat(); }

	@Override
	public double method_43058() { return random.nextDouble(); }
}
