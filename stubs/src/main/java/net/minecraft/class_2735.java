// Stand-in for the game's set-carried-item packet (ClientboundSetCarriedItemPacket): tells a client which hotbar slot is selected.
package net.minecraft;

public class class_2735 {
	private final int slot;

	public class_2735(int slot) { this.slot = slot; }

	@Override
	public String toString() { return "SetCarriedItem[" + slot + "]"; }
}
