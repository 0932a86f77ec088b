// Stand-in for the game's random source (RandomSource): seeded random numbers.
package net.minecraft;

public interface class_5819 {
	static class_5819 method_43049(long seed) { return new class_6574(seed); }

	static class_5819 method_43047() { return new class_6574(System.nanoTime() ^ Thread.currentThread().getId()); }

	int method_43048(int bound);

	long method_43055();

	boolean method_43056();

	float method_43057();

	double method_43058();
}
