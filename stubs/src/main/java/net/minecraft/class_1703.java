// Stand-in for the game's container menu (AbstractContainerMenu): the slots of an open menu and the copies last sent to the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();
	private final List<class_1799> remoteSlots = new ArrayList<>();
	protected class_1703(int containerId) {}

	protected class_1735 addSlot(class_1735 slot) {
		field_7761.add(slot);
		remoteSlots.add(class_1799.field_8037);
		return slot;
	}

	public abstract boolean stillValid(class_1657 player);

	public void removed(class_1657 player) {}

	public void method_34252() {
		for (int i = 0; i < field_7761.size(); i++) remoteSlots.set(i, field_7761.get(i).method_7677().method_7972());
	}

}
