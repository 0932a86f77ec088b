// Stand-in for JC's tossed-item projectile: an item thrown by a stand that flies, hurts the first entity it hits and drops as an item where it stops.
package net.arna.jcraft.common.entity.projectile;

import net.arna.jcraft.api.registry.JEntityTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.entity.damage.JDamageSources;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3959;
import net.minecraft.class_3966;

public class ItemTossProjectile extends class_1676 {
	private static final class_2940<class_1799> ITEM = class_2945.method_12791(ItemTossProjectile.class, class_2943.ITEM_STACK);
	private static final float DAMAGE_PER_SPEED = 2.0f;
	private static final int MAX_AGE = 200;

	public ItemTossProjectile(class_1299<? extends ItemTossProjectile> type, class_1937 level) { super(type, level); }

	public ItemTossProjectile(class_1937 level, class_1309 owner, class_1799 stack) {
		this(JEntityTypeRegistry.ITEM_TOSS.get(), level);
		method_7432(owner);
		setItem(stack);
	}

	@Override
	protected void method_5693() { field_6011.method_12784(ITEM, class_1799.field_8037); }

	public class_1799 getItem() { return field_6011.method_12789(ITEM); }

	public void setItem(class_1799 stack) { field_6011.method_12778(ITEM, stack.method_7972()); }

	@Override
	public void method_5773() {
		super.method_5773();
		if (method_37908().field_9236 || method_31481()) return;
		class_243 from = method_19538();
		class_243 motion = method_18798();
		class_243 to = from.method_1019(motion);
		class_239 block = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
		if (block.method_17783() != class_239.class_240.field_1333) to = block.method_17784();
		class_1297 owner = method_24921();
		class_3966 entity = class_1675.method_37226(method_37908(), this, from, to, method_5829().method_1014(motion.method_1033() + 1.0),
				e -> e != owner && e.method_5805() && !(e instanceof StandEntity<?, ?> s && s.getUser() == owner), 0.3f);
		if (entity != null) {
			method_7488(entity);
			return;
		}
		if (block.method_17783() != class_239.class_240.field_1333) {
			drop();
			return;
		}
		method_5814(to.field_1352, to.field_1351, to.field_1350);
		method_18799(motion.method_1021(0.99).method_1031(0, -0.03, 0));
		if (field_6012 > MAX_AGE) drop();
	}

	@Override
	protected void method_7454(class_3966 hit) {
		float damage = (float) method_18798().method_1033() * DAMAGE_PER_SPEED;
		class_1297 owner = method_24921();
		hit.method_17782().method_5643(JDamageSources.create(method_37908(), JDamageSources.STAND, owner != null ? owner : this), damage);
		drop();
	}

	private void drop() {
		if (method_31481()) return;
		class_1799 stack = getItem();
		if (!stack.method_7960()) method_37908().method_8649(new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack.method_7972()));
		method_31472();
	}

	@Override
	public void method_5652(class_2487 tag) {
		if (!getItem().method_7960()) tag.method_10566("Item", getItem().method_7953(new class_2487()));
	}

	@Override
	public void method_5749(class_2487 tag) {
		if (tag.method_10545("Item")) setItem(class_1799.method_7915(tag.method_10562("Item")));
	}
}
