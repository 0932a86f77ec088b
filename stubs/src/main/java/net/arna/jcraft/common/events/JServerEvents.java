// Stand-in for JC's server events: arming a stand mob with iron armor in its empty armor slots.
package net.arna.jcraft.common.events;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class JServerEvents {
	private static final class_1304[] SLOTS = {class_1304.HEAD, class_1304.CHEST, class_1304.LEGS, class_1304.FEET};
	private static final String[] PIECES = {"iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots"};

	public static void armorMob(class_1308 mob) {
		for (int i = 0; i < SLOTS.length; i++) {
			if (!mob.method_6118(SLOTS[i]).method_7960() || mob.method_6051().method_43057() >= 0.5f) continue;
			class_1792 item = class_7923.field_41178.method_10223(new class_2960("minecraft", PIECES[i]));
			if (item != null && item != class_1802.AIR) mob.method_5673(SLOTS[i], new class_1799(item));
		}
	}
}
