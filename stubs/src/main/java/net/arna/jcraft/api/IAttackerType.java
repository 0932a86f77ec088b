// Stand-in for JC's attacker type: the id and kind ("stand") that name an attacker's move-set files.
package net.arna.jcraft.api;

import net.minecraft.class_2960;

public interface IAttackerType {
	class_2960 getId();

	String kind();
}
