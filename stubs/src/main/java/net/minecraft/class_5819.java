// Stand-in for the game's random source (RandomSource): seeded random numbers, backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
	static class_5819 method_43049(long seed) {
		Random random = new Random(seed);
		return new class_5819() {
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
		};
	}

	/**
	 * Seeds from the clock and thread id; the game uses its own unique-seed generator.
	 */
	static class_5819 create() { return method_43049(System.nanoTime() ^ Thread.currentThread().getId()); }

	int method_43048(int bound);

	long method_43055();

	boolean method_43056();

	float method_43057();

	double method_43058();
}
