package net.evrarex.scr.entity;

import java.util.UUID;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.evrarex.scr.SCRAnim;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.move.SCRSmokeAction;
import net.evrarex.scr.registry.SCREntityTypes;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

/**
 * Silver Chariot Requiem left wandering on its own. It neither attacks nor
 * takes damage; it wanders for a while and then vanishes in a puff of smoke.
 */
public class WanderingRequiemEntity extends class_1314 {

	private UUID owner;

	/**
	 * Ticks: 20 * 60 = 1200, one minute at 20 ticks per second. spawn() overrides it.
	 */
	private int life = 20 * 60;
	private boolean walking;
	private boolean animStarted;

	public WanderingRequiemEntity(class_1299<? extends WanderingRequiemEntity> type, class_1937 level) {
		super(type, level);
		// Invulnerable and kept loaded for its whole life, so only the timer or vanish() removes
		// it.
		method_5684(true);
		method_5971();
	}

	@Override
	public boolean method_31746() {
		return false;
	}

	/**
	 * The smoke puff is centred one block above the spawn point, about body height.
	 */
	public static WanderingRequiemEntity spawn(class_3218 level, class_243 at, float yaw, UUID owner, int life) {
		WanderingRequiemEntity e = new WanderingRequiemEntity(SCREntityTypes.WANDERING_REQUIEM.get(), level);
		e.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, 0f);
		e.owner = owner;
		e.life = life;
		level.method_8649(e);
		SCRSmokeAction.puff(level, at.method_1031(0, 1, 0), 18, 0.4);
		return e;
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1314.method_26828()
			.method_26868(class_5134.field_23716, 20.0)
			.method_26868(class_5134.field_23719, 0.2);
	}

	public UUID getOwner() {
		return owner;
	}

	@Override
	protected void method_5959() {
		// Wanders aimlessly and looks around; it has no attack goals.
		field_6201.method_6277(1, new class_1394(this, 0.8, 0.0F) {
			{
				method_6303(20);
			}
		});
		// Lower number wins, so wandering takes precedence over looking around.
		field_6201.method_6277(2, new class_1376(this));
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Animations and particles run only on the client; the life countdown runs only on the
		// server.
		if (method_37908().field_9236) {
			// Silver Chariot Requiem's animations: idle/walk, looping.
			boolean moving = method_18798().method_37268() > 1.0E-4
					|| field_42108.method_48566() > 0.1f;
			String anim = "animation.silver_chariot_requiem." + (moving ? "walk" : "idle");
			// Re-sent on the first tick, on any idle/walk change, and every 10 ticks if the loop
			// has stopped, so a dropped animation recovers.
			if (!animStarted || moving != walking
					|| (field_6012 % 10 == 0
					&& !SCRAnim.isPlaying(this, anim))) {
				walking = moving;
				animStarted = true;
				AzCommand.create("base_controller", anim, AzPlayBehaviors.LOOP)
						.sendForEntity(this);
			}
			// Client particles: faint ghostly aura around it.
			if (field_6012 % 2 == 0) {
				for (int i = 0; i < 2; i++) {
					double a = field_5974.method_43058() * Math.PI * 2;
					double r = 0.35 + field_5974.method_43058() * 0.2;
					method_37908().method_8406(SCRFx.GHOST,
						method_23317() + Math.cos(a) * r,
						method_23318() + 0.1 + field_5974.method_43058() * 1.7,
						method_23321() + Math.sin(a) * r,
						0.0, 0.02, 0.0);
				}
			}
		} else if (--life <= 0) {
			vanish();
		}
	}

	/** Smoke puff and disappearance. */
	public void vanish() {
		// The smoke only spawns on the server; removal happens on either side.
		if (method_37908() instanceof class_3218 level) {
			SCRSmokeAction.puff(level, method_19538().method_1031(0, 1, 0), 18, 0.4);
		}
		method_31472();
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Takes no damage and doesn't retaliate.
		return false;
	}

	@Override
	public boolean method_5679(class_1282 source) {
		// Immune to every source except those in the tag field_42242.
		return !source.method_48789(class_8103.field_42242);
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		// Owner and remaining life survive a reload, so the host's restore still finds it.
		if (owner != null) nbt.method_25927("Owner", owner);
		nbt.method_10569("Life", life);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		if (nbt.method_25928("Owner")) owner = nbt.method_25926("Owner");
		if (nbt.method_10545("Life")) life = nbt.method_10550("Life");
	}

	@Override
	public boolean method_5810() {
		return false;
	}

	@Override
	protected void method_6087(class_1297 entity) {
		// Doesn't push other entities.
	}

	@Override
	public boolean method_5733() {
		return false;
	}

	@Override
	public boolean method_5974(double distanceSq) {
		// Never despawns for distance; it leaves when its life runs out.
		return false;
	}
}
