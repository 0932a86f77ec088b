// Stand-in for the game's tesselator (Tesselator): the one shared buffer builder for immediate drawing.
package net.minecraft;

public class class_289 {
	private static final class_289 INSTANCE = new class_289();
	private final class_287 builder = new class_287(2097152);

	public static class_289 method_1348() { return INSTANCE; }

	public class_287 method_1349() { return builder; }
}
