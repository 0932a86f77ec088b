// Stand-in for the game's HUD (Gui): paints the in-game overlay, here the hotbar's items and the boss bars, unless the HUD is hidden.
package net.minecraft;

public class class_329 {
	private final class_310 client;
	private final class_337 bossOverlay;

	public class_329(class_310 client) {
		this.client = client;
		this.bossOverlay = new class_337(client);
	}

	public void method_1753(class_332 g, float partialTick) {
		if (client.field_1690.field_1842) return;
		if (client.field_1724 != null) for (int i = 0; i < 9; i++) g.method_51427(client.field_1724.method_31548().method_5438(i), g.method_51421() / 2 - 88 + i * 20, g.method_51443() - 19);
		bossOverlay.method_1796(g);
	}

	public class_337 getBossOverlay() { return bossOverlay; }
}
