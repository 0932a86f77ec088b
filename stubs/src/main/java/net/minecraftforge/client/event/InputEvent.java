// Stand-in for Forge's input events (InputEvent.Key, InputEvent.InteractionKeyMappingTriggered): a raw key action, and a click key mapping (0 attack) about to act, cancelled to stop it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
	public static class Key extends InputEvent {
		private final int key, scanCode, action;

		public Key(int key, int scanCode, int action) {
			this.key = key;
			this.scanCode = scanCode;
			this.action = action;
		}

		public int getKey() { return key; }

		public int getScanCode() { return scanCode; }

		public int getAction() { return action; }
	}

	public static class InteractionKeyMappingTriggered extends InputEvent {
		private final int button;

		public InteractionKeyMappingTriggered(int button) { this.button = button; }

		public boolean isAttack() { return button == 0; }
	}
}
