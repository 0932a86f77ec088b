// Stand-in for the game's item (Item): stack size, durability, description and the use hooks items override (with Forge's item hooks).
package net.minecraft;

import java.util.List;
import net.minecraftforge.common.extensions.IForgeItem;

public class class_1792 implements class_1935, IForgeItem {
	private final int maxStackSize;
	private final int maxDamage;
	private String descriptionId;

	public class_1792(class_1793 properties) {
		this.maxStackSize = properties.maxStackSize;
		this.maxDamage = properties.maxDamage;
	}

	@Override
	public class_1792 asItem() { return this; }

	public int getMaxStackSize() { return maxStackSize; }

	public int getMaxDamage() { return maxDamage; }

	protected String method_7869() {
		if (descriptionId == null) {
			class_2960 id = class_7923.field_41178.method_10221(this);
			// An unregistered item gets "item.unregistered" here, while the game's Item uses a
			// different fallback key.
			descriptionId = id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
		}
		return descriptionId;
	}

	public String method_7876() { return method_7869(); }

	public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }

	/**
	 * No food handling here, while the game's Item starts eating when the item is edible.
	 */
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) { return class_1271.method_22430(player.method_5998(hand)); }

	public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

	public class_1839 method_7853(class_1799 stack) { return class_1839.NONE; }

	public int method_7881(class_1799 stack) { return 0; }

	public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int timeLeft) {}

	public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {}

	public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {}

	public boolean method_7886(class_1799 stack) { return stack.isEnchanted(); }

	public boolean method_31567(class_1799 stack) { return stack.isDamaged(); }

	public int method_31569(class_1799 stack) { return Math.round(13.0F - stack.getDamage() * 13.0F / maxDamage); }

	public int method_31571(class_1799 stack) {
		float health = Math.max(0.0F, (maxDamage - (float) stack.getDamage()) / maxDamage);
		return class_3532.method_15369(health / 3.0F, 1.0F, 1.0F);
	}

	@Override
	public String toString() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		return id == null ? getClass().getSimpleName() : id.method_12832();
	}

	public static class class_1793 {
		int maxStackSize = 64;
		int maxDamage;

		public class_1793 method_7889(int maxStackSize) {
			if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
			this.maxStackSize = maxStackSize;
			return this;
		}

		public class_1793 durability(int maxDamage) {
			this.maxDamage = maxDamage;
			this.maxStackSize = 1;
			return this;
		}

		/**
		 * The rarity is dropped here, while the game's Item keeps it for its stack names.
		 */
		public class_1793 method_7894(class_1814 rarity) { return this; }

		public class_1793 method_24359() { return this; }
	}
}
