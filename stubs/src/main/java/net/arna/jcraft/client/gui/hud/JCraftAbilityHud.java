// Stand-in for the JC mod's ability HUD (JCraftAbilityHud), as far as others use it: its x on the screen by the configured side, and its slot border.
package net.arna.jcraft.client.gui.hud;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.client.JClientConfig;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class JCraftAbilityHud {
	private static final class_2960 BORDER = JCraft.id("textures/gui/hud/border.png");

	public static int getHudX(int screenWidth, int hudWidth) {
		return switch (JClientConfig.getInstance().getUiPosition()) {
			case LEFT -> 2;
			case RIGHT -> screenWidth - hudWidth - 2;
			case MIDDLE -> (screenWidth - hudWidth) / 2;
		};
	}

	public static void renderBorder(class_332 g, int x, int y) { g.method_25290(BORDER, x, y, 0, 0, 22, 22, 22, 22); }
}
