// Stand-in for the game's player (Player): profile, inventory, abilities, menus, cooldowns, stats, sleep and item drops.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
	private final GameProfile gameProfile;
	private final class_1661 inventory = new class_1661(this);
	private final class_1656 abilities = new class_1656();
	private final class_1796 cooldowns = new class_1796();
	private final Map<class_3445<?>, Integer> stats = new HashMap<>();
	public final class_1723 field_7498;
	public class_1703 field_7512;
	private int sleepCounter;

	protected class_1657(class_1937 level, class_2338 pos, float yRot, GameProfile profile) {
		super(class_1299.PLAYER, level);
		this.gameProfile = profile;
		setUuid(profile.getId());
		this.field_7498 = new class_1723(inventory, !level.field_9236);
		this.field_7512 = field_7498;
		method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, yRot, 0.0F);
	}

	public static class_5132.class_5133 createPlayerAttributes() {
		return class_1309.createLivingAttributes().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
	}

	public GameProfile getGameProfile() { return gameProfile; }

	@Override
	public class_4048 method_18377(class_4050 pose) {
		return switch (pose) {
			case field_18078, DYING -> class_4048.fixedSize(0.2F, 0.2F);
			case CROUCHING -> class_4048.method_18384(0.6F, 1.5F);
			case FALL_FLYING, SWIMMING -> class_4048.method_18384(0.6F, 0.6F);
			default -> super.method_18377(pose);
		};
	}

	@Override
	public float method_5751() {
		if (eyeHeightSized()) return super.method_5751();
		return switch (getPose()) {
			case field_18076 -> 1.62F;
			case CROUCHING -> 1.27F;
			default -> super.method_5751();
		};
	}

	@Override
	public class_2561 method_5477() { return class_2561.method_43470(gameProfile.getName()); }

	@Override
	public String method_5845() { return gameProfile.getName(); }

	public class_1661 method_31548() { return inventory; }

	public class_1656 method_31549() { return abilities; }

	public class_1796 method_7357() { return cooldowns; }

	@Override
	public abstract boolean method_7325();

	public abstract boolean method_7337();

	public boolean method_7340() { return false; }

	public boolean mayBuild() { return method_31549().mayBuild; }

	public void method_7353(class_2561 message, boolean actionBar) {}

	@Override
	public class_1799 method_6118(class_1304 slot) {
		if (slot == class_1304.field_6173) return inventory.getSelected();
		if (slot == class_1304.OFFHAND) return inventory.offhand.get(0);
		return inventory.field_7548.get(slot.getIndex());
	}

	@Override
	public void method_5673(class_1304 slot, class_1799 stack) {
		if (slot == class_1304.field_6173) inventory.method_5447(inventory.field_7545, stack);
		else if (slot == class_1304.OFFHAND) inventory.offhand.set(0, stack);
		else inventory.field_7548.set(slot.getIndex(), stack);
	}

	@Override
	public boolean method_5679(class_1282 source) {
		// The game's Player also makes drowning, fall, fire and freeze damage harmless when the
		// matching game rules are off; this stub has no such check.
		return super.method_5679(source) || abilities.invulnerable && !source.method_48789(class_8103.field_42242);
	}

	public class_1542 method_7328(class_1799 stack, boolean includeThrowerName) {
		if (stack.method_7960()) return null;
		// includeThrowerName is ignored, and the motion is the look direction times 0.3 with no
		// spread, while the game's Player records the thrower and adds a random spread.
		class_1542 item = new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
		item.method_6982(40);
		item.method_18799(method_5720().method_1021(0.3));
		if (!method_37908().field_9236) method_37908().method_8649(item);
		return item;
	}

	public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }

	public void method_7281(class_2960 stat) { method_7259(class_3468.CUSTOM.method_14956(stat)); }

	public int getStat(class_3445<?> stat) { return stats.getOrDefault(stat, 0); }

	public boolean method_7276() { return method_6113() && sleepCounter >= 100; }

	public void method_7358(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
		stopSleeping();
		this.sleepCounter = wakeImmediately ? 0 : 100;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (!method_6113() && !method_29504()) {
			// Only crouching or standing is chosen, while the game's Player also picks swimming,
			// fall flying and spin attack poses and checks that the pose fits.
			class_4050 pose = method_5715() ? class_4050.CROUCHING : class_4050.field_18076;
			if (pose != getPose()) method_18380(pose);
		}
		if (method_6113()) sleepCounter = Math.min(sleepCounter + 1, 100);
		else if (sleepCounter > 0 && ++sleepCounter >= 110) sleepCounter = 0;
		cooldowns.tick();
		inventory.tick();
		if (!method_37908().field_9236 && !field_7512.stillValid(this)) method_7346();
		if (!method_7325()) {
			for (class_1297 e : method_37908().getEntities(this, method_5829().method_1009(1.0, 0.5, 1.0))) {
				if (!e.method_31481()) e.playerTouch(this);
			}
		}
	}

	public void method_7346() { field_7512 = field_7498; }

	@Override
	protected void dropEquipment() { inventory.dropAll(); }

	@Override
	public boolean method_31746() { return false; }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10566("Inventory", inventory.method_7384(new class_2499()));
		tag.method_10569("SelectedItemSlot", inventory.field_7545);
		tag.putShort("SleepTimer", (short) sleepCounter);
		abilities.save(tag);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		inventory.method_7397(tag.method_10554("Inventory", 10));
		inventory.field_7545 = tag.method_10550("SelectedItemSlot");
		sleepCounter = tag.getShort("SleepTimer");
		abilities.load(tag);
	}
}
