// Stand-in for the JC mod's client config (JClientConfig): where its ability HUD sits on the screen.
package net.arna.jcraft.client;

public final class JClientConfig {
	private static final JClientConfig INSTANCE = new JClientConfig();
	private final UIPos uiPosition = UIPos.LEFT;

	private JClientConfig() {}

	public static JClientConfig getInstance() { return INSTANCE; }

	public UIPos getUiPosition() { return uiPosition; }

	public enum UIPos {
		LEFT, RIGHT, MIDDLE
	}
}
