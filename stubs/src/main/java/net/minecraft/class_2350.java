// Stand-in for the game's direction (Direction): the six block faces with steps, opposites and axes.
package net.minecraft;

public enum class_2350 {
	DOWN(0, -1, 0, "down"), field_11036(0, 1, 0, "up"), field_11043(0, 0, -1, "north"), field_11035(0, 0, 1, "south"), field_11039(-1, 0, 0, "west"), field_11034(1, 0, 0, "east");

	private final int stepX, stepY, stepZ;
	private final String name;

	class_2350(int stepX, int stepY, int stepZ, String name) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
		this.name = name;
	}

	public int getStepX() { return stepX; }

	public int getStepY() { return stepY; }

	public int getStepZ() { return stepZ; }

	public class_2350 method_10153() {
		return switch (this) {
			case DOWN -> field_11036;
			case field_11036 -> DOWN;
			case field_11043 -> field_11035;
			case field_11035 -> field_11043;
			case field_11039 -> field_11034;
			case field_11034 -> field_11039;
		};
	}

	public static class_2350 fromYRot(double yRot) {
		int i = class_3532.method_15357(yRot / 90.0 + 0.5) & 3;
		return switch (i) {
			case 0 -> field_11035;
			case 1 -> field_11039;
			case 2 -> field_11043;
			default -> field_11034;
		};
	}

	@Override
	public String toString() { return name; }

	public enum class_2351 {
		X("x"), field_11052("y"), Z("z");

		private final String name;

		class_2351(String name) { this.name = name; }

		@Override
		public String toString() { return name; }
	}
}
