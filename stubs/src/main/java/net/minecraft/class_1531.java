// Stand-in for the game's armor stand (ArmorStand): a living entity that can be a marker with no hitbox.
package net.minecraft;

public class class_1531 extends class_1309 {
	private static final class_4048 MARKER = class_4048.fixedSize(0.0F, 0.0F);
	private boolean marker;

	public class_1531(class_1299<? extends class_1531> type, class_1937 level) { super(type, level); }

	@Override
	public class_4048 method_18377(class_4050 pose) { return marker ? MARKER : super.method_18377(pose); }

	@Override
	public boolean method_5863() { return !marker && super.method_5863(); }

	@Override
	public boolean method_5732() { return !marker; }

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (method_37908().field_9236 || method_31481() || marker || method_5679(source)) return false;
		// Any accepted hit removes the stand at once with no drops, where the game's stand usually
		// needs two quick hits and drops its items.
		method_31472();
		return true;
	}

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10556("Invisible", method_5767());
		if (marker) tag.method_10556("Marker", true);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		method_5648(tag.method_10577("Invisible"));
		marker = tag.method_10577("Marker");
		method_18382();
	}
}
