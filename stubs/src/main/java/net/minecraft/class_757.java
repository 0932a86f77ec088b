// Stand-in for the game's renderer (GameRenderer): the main camera, the shaders by name, and picking what the camera entity looks at.
package net.minecraft;

public class class_757 {
	private static final class_5944 POSITION_TEX = new class_5944("position_tex");
	private final class_310 client;
	private final class_4184 camera = new class_4184();

	public class_757(class_310 client) { this.client = client; }

	public class_4184 method_19418() { return camera; }

	public static class_5944 method_34542() { return POSITION_TEX; }

	public void pick(float partialTick) {
		class_1297 viewer = client.method_1560();
		if (viewer == null || client.field_1687 == null) return;
		double reach = viewer instanceof class_1657 player && player.method_7337() ? 5.0 : 4.5;
		class_243 eye = viewer.method_5836(partialTick);
		class_243 view = viewer.method_5828(partialTick);
		class_243 end = eye.method_1019(view.method_1021(reach));
		class_239 hit = client.field_1687.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, viewer));
		class_238 box = viewer.method_5829().expandTowards(view.method_1021(reach)).method_1014(1.0);
		class_3966 entityHit = class_1675.method_37226(client.field_1687, viewer, eye, end, box, e -> !e.method_7325() && e.method_5863(), 0.0F);
		double blockDistance = hit.method_17783() == class_239.class_240.field_1333 ? Double.MAX_VALUE : eye.distanceSq(hit.method_17784());
		double entityDistance = entityHit == null ? Double.MAX_VALUE : eye.distanceSq(entityHit.method_17784());
		// Entity hits count only within 3 blocks (squared distance 9) whatever the mode, while the
		// game lets creative players reach entities further.
		client.field_1765 = entityHit != null && entityDistance < blockDistance && entityDistance <= 9.0 ? entityHit : hit;
	}
}
