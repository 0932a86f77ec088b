// Stand-in for the game's options (Options): HUD and debug toggles, key mappings, field of view, camera type.
package net.minecraft;

public class class_315 {
	public boolean field_1842;
	public boolean field_1866;
	public class_304[] field_1839 = class_304.all();
	private final class_7172<Integer> fov = new class_7172<>("options.fov", 70);
	private final class_7172<Double> fovEffectScale = new class_7172<>("options.fovEffectScale", 1.0);
	private class_5498 cameraType = class_5498.FIRST_PERSON;

	public class_7172<Integer> method_41808() { return fov; }

	public class_7172<Double> method_42454() { return fovEffectScale; }

	public class_5498 method_31044() { return cameraType; }

	public void setCameraType(class_5498 type) { this.cameraType = type; }
}
