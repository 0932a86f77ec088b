// Stand-in for the game's item entity (ItemEntity): an item stack lying in the world, with pickup delay and lifetime.
package net.minecraft;

import net.minecraft.server.LoaderHooks;

public class class_1542 extends class_1297 {
	private static final class_2940<class_1799> DATA_ITEM = class_2945.method_12791(class_1542.class, class_2943.ITEM_STACK);
	private static final int LIFETIME = 6000;
	private static final int INFINITE_PICKUP_DELAY = 32767;
	private static final int INFINITE_LIFETIME = -32768;
	private int age;
	private int pickupDelay;

	public class_1542(class_1299<? extends class_1542> type, class_1937 level) { super(type, level); }

	public class_1542(class_1937 level, double x, double y, double z, class_1799 stack) {
		this(level, x, y, z, stack, level.field_9229.method_43058() * 0.2 - 0.1, 0.2, level.field_9229.method_43058() * 0.2 - 0.1);
	}

	public class_1542(class_1937 level, double x, double y, double z, class_1799 stack, double dx, double dy, double dz) {
		this(class_1299.field_6052, level);
		method_5814(x, y, z);
		method_18800(dx, dy, dz);
		setItem(stack);
	}

	@Override
	protected void method_5693() { field_6011.method_12784(DATA_ITEM, class_1799.field_8037); }

	public class_1799 method_6983() { return field_6011.method_12789(DATA_ITEM); }

	public void setItem(class_1799 stack) { field_6011.method_12778(DATA_ITEM, stack); }

	public void method_6982(int ticks) { this.pickupDelay = ticks; }

	public void setDefaultPickupDelay() { this.pickupDelay = 10; }

	public void method_6976() { this.age = INFINITE_LIFETIME; }

	@Override
	public void method_5773() {
		if (method_6983().method_7960()) {
			method_31472();
			return;
		}
		if (LoaderHooks.FORGE && method_6983().method_7909().onEntityItemUpdate(method_6983(), this)) return;
		super.method_5773();
		if (pickupDelay > 0 && pickupDelay != INFINITE_PICKUP_DELAY) pickupDelay--;
		if (age != INFINITE_LIFETIME) age++;
		if (!method_37908().field_9236 && age >= LIFETIME) method_31472();
	}

	@Override
	public void playerTouch(class_1657 player) {
		// There is no owner check, pickup animation or statistic here, unlike the game's item
		// entity.
		if (method_37908().field_9236 || pickupDelay > 0) return;
		class_1799 stack = method_6983();
		if (player.method_31548().method_7394(stack)) {
			if (stack.method_7960()) method_31472();
			else setItem(stack);
		}
	}

	@Override
	public boolean method_5732() { return false; }

	@Override
	protected void method_5652(class_2487 tag) {
		// No Health, Thrower or Owner entries are written, unlike the game's item entity.
		tag.putShort("Age", (short) age);
		tag.putShort("PickupDelay", (short) pickupDelay);
		if (!method_6983().method_7960()) tag.method_10566("Item", method_6983().method_7953(new class_2487()));
	}

	@Override
	protected void method_5749(class_2487 tag) {
		age = tag.getShort("Age");
		if (tag.method_10545("PickupDelay")) pickupDelay = tag.getShort("PickupDelay");
		setItem(class_1799.method_7915(tag.method_10562("Item")));
		if (method_6983().method_7960()) method_31472();
	}
}
