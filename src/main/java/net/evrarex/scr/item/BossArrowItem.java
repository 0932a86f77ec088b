package net.evrarex.scr.item;

import java.util.List;
import java.util.UUID;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * The boss's Arrow. Each copy is tied to its boss, the boss's zone and dimension, and the zone's
 * Arrow generation. A copy whose boss is dead or whose generation is outdated vanishes; one carried
 * out of Rome flies back to the boss.
 */
public class BossArrowItem extends class_1792 {

    /** The boss that owns it. */
    private static final String OWNER = "jcraft_scr_owner";
    /** The owner's zone; carried out of it, the Arrow flies back. */
    private static final String ZONE = "jcraft_scr_zone";
    /** The dimension of the zone: {@code ZONE} is block coordinates, meaningless outside it. */
    private static final String DIM = "jcraft_scr_dim";
    /** Zone generation at creation: a mismatch means expired, so that only the current one remains. */
    private static final String GEN = "jcraft_scr_gen";
    /** Who threw it: anyone else may catch it midair. */
    public static final String THROWER = "jcraft_scr_thrower";
	/** Blocks per tick. */
	private static final double TOSS_SPEED = 1.6;
	/** How far, in blocks, a throw looks for a player to aim at. */
	private static final double AIM_RANGE = 24.0;

    public BossArrowItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /** A new Arrow tied to the boss, its dimension and, if it has one, its zone and generation. */
    public static class_1799 of(RequiemBossEntity boss) {
        class_1799 stack = new class_1799(SCRItems.BOSS_ARROW.get());
        class_2487 tag = stack.method_7948();
        // OWNER, DIM, ZONE and GEN are what stale() and the inventory tick read back.
        tag.method_25927(OWNER, boss.method_5667());
        tag.method_10582(DIM, boss.method_37908().method_27983().method_29177().toString());
        class_3341 zone = boss.zone();
        // A boss with no zone gives an Arrow without ZONE, which stale() reports as stale straight
        // away.
        if (zone != null) {
            tag.method_10539(ZONE, new int[]{zone.method_35415(), zone.method_35416(), zone.method_35417(),
                    zone.method_35418(), zone.method_35419(), zone.method_35420()});
            // GEN is only written on the server; a missing GEN reads back as 0 when compared.
            if (boss.method_37908() instanceof class_3218 level) {
                tag.method_10569(GEN, RomeBossState.get(level).arrowGen(zone));
            }
        }
        return stack;
    }

    /** A copy flagged as display-only. */
    public static class_1799 display(class_1799 arrow) {
        class_1799 copy = arrow.method_7972();
        // The empty stack is left untagged, so isDisplay stays false for it.
        if (!copy.method_7960()) copy.method_7948().method_10556("jcraft_scr_display", true);
        return copy;
    }

    public static boolean isDisplay(class_1799 stack) {
        // hasNbt is checked first so that getNbt is never read on a stack without a tag.
        return stack.method_7909() instanceof BossArrowItem
                && stack.method_7985()
                && stack.method_7969().method_10577("jcraft_scr_display");
    }

    @Nullable
    public static UUID owner(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_25928(OWNER) ? tag.method_25926(OWNER) : null;
    }

	/** Spawns the Arrow as a glowing item that never despawns. */
	public static class_1542 drop(class_3218 level, class_1799 stack, class_243 at, class_243 velocity) {
		class_1542 item = new class_1542(level, at.field_1352, at.field_1351, at.field_1350, stack,
				velocity.field_1352, velocity.field_1351, velocity.field_1350);
		// Pickup delay of 10 ticks, so the player who just dropped or threw it does not grab it
		// back at once.
		item.method_6982(10);
		item.method_6976();
		item.method_5834(true);
		level.method_8649(item);
		return item;
	}

    /** Right-click throws it; a stale copy just vanishes. */
	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		// The stale check runs first: a stale copy leaves the hand without being thrown.
		if (level instanceof class_3218 server && BossArrowItem.stale(server, stack)) {
			player.method_6122(hand, class_1799.field_8037);
			return class_1271.method_22431(class_1799.field_8037);
		}
		if (level instanceof class_3218 server) {
			// A copy is thrown because the held stack is emptied just below.
			BossArrowItem.toss(server, player, stack.method_7972());
			SCRMod.ability("Flecha: {} la lanza", player.method_5477().getString());
		}
		// This also runs on the client, which empties the hand without waiting for the server.
		player.method_6122(hand, class_1799.field_8037);
		return class_1271.method_29237(class_1799.field_8037, level.field_9236);
	}

	/**
	 * About 0.990: only players within 8 degrees of the look line can be aimed at.
	 */
	private static final double AIM_COS = Math.cos(Math.toRadians(8.0));

	/**
	 * Throws a copy, bent toward the player nearest the look line, within a few degrees and in
	 * range. Tagged with the thrower so that {@link #tickLoose} lets anyone else catch it midair.
	 */
    public static class_1542 toss(class_3218 level, class_1657 player, class_1799 stack) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 direction = look;
        class_1657 best = null;
        // Starting at the cone limit means the winner is the in-range, visible player at the
        // smallest angle, if any.
        double bestDot = AIM_COS;
        for (class_1657 other : level.method_18456()) {
            if (other == player || other.method_7325() || !other.method_5805()) continue;
            // Squared distances are compared: 24 blocks gives 576.
            if (other.method_5858(player) > AIM_RANGE * AIM_RANGE) continue;
            // The aim point is 60% of the target's height, roughly the chest.
            double dot = other.method_19538().method_1031(0, other.method_17682() * 0.6, 0)
                    .method_1020(eye).method_1029().method_1026(look);
            // A player hidden behind blocks is never chosen, even when the angle is better.
            if (dot > bestDot && player.method_6057(other)) {
                bestDot = dot;
                best = other;
            }
        }
        if (best != null) {
            class_243 to = best.method_19538().method_1031(0, best.method_17682() * 0.6, 0).method_1020(eye);
            // Lifts the aim by 6% of the distance to offset the fall: a target 20 blocks away gets
            // 1.2 blocks of lift.
            direction = to.method_1031(0, to.method_1033() * 0.06, 0).method_1029();
        }
        // Spawned 0.4 blocks ahead of the eye and 0.2 below it, moving at TOSS_SPEED.
        class_1542 item = drop(level, stack,
                eye.method_1019(direction.method_1021(0.4)).method_1031(0, -0.2, 0),
                direction.method_1021(TOSS_SPEED));
        // THROWER is stored on the entity, not on the stack, so a caught or picked-up copy does
        // not carry it.
        SCRPlatform.data(item).method_25927(THROWER, player.method_5667());
		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_15001, class_3419.field_15248, 1.0F, 1.3F);
		return item;
	}

	/** Particles for a loose Arrow, and the midair catch by anyone but the thrower. */
	public static void tickLoose(class_3218 level, class_1542 item) {
		// Only a flying Arrow can be caught midair.
		boolean flying = !item.method_24828() && item.method_18798().method_1027() > 0.3 * 0.3;
		if (flying) {
			// Midair: a trail behind it.
			level.method_14199(class_2398.field_11207, item.method_23317(), item.method_23318() + 0.2,
					item.method_23321(), 1, 0.02, 0.02, 0.02, 0.0);
			level.method_14199(class_2398.field_29643, item.method_23317(), item.method_23318() + 0.2,
					item.method_23321(), 1, 0.05, 0.05, 0.05, 0.0);
		} else if (item.field_6012 % 6 == 0) {
			// At rest: a column of particles above it that marks the spot.
			for (int i = 0; i < 3; i++) {
				level.method_14199(class_2398.field_11207, item.method_23317(),
						item.method_23318() + 0.5 + i * 0.9 + level.field_9229.method_43058() * 0.6,
						item.method_23321(), 1, 0.03, 0.1, 0.03, 0.01);
			}
		}
		class_2487 data = SCRPlatform.data(item);
		// Only a flying, thrown Arrow can be caught; dropped ones and ones on the ground are left
		// to normal pickup.
		if (!flying || !data.method_25928(THROWER) || !(item.method_6983().method_7909() instanceof BossArrowItem)) return;
		UUID thrower = data.method_25926(THROWER);
		// The catch area is the item's box grown by 0.8 blocks on each side.
		for (class_1657 player : level.method_8390(class_1657.class,
				item.method_5829().method_1014(0.8),
				p -> p.method_5805() && !p.method_7325() && !p.method_5667().equals(thrower))) {
			// A player with no room is passed over and the next player in the area is tried.
			if (player.method_31548().method_7394(item.method_6983().method_7972())) {
				level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_15197, class_3419.field_15248, 0.8F, 0.7F);
				level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_14698, class_3419.field_15248, 1.0F, 1.4F);
				SCRMod.ability("Flecha: {} la atrapa al vuelo", player.method_5477().getString());
				// The entity is discarded after a successful catch, so the Arrow exists only in
				// the catcher's inventory.
				item.method_31472();
				return;
			}
		}
	}

	/**
	 * Whether this copy should vanish: it has no owner or zone, its boss is dead, or its generation no
	 * longer matches the zone's. Outside its own dimension it is never stale.
	 */
	public static boolean stale(class_3218 level, class_1799 stack) {
		class_2487 tag = stack.method_7969();
		if (owner(stack) == null) return true;
		// A missing tag or a missing ZONE both give a zero-length array and so count as stale.
		int[] zone = tag == null ? new int[0] : tag.method_10561(ZONE);
		if (zone.length != 6) return true;
		// In another dimension the zone's state cannot be read; the inventory tick sends such a
		// copy back instead.
		if (!level.method_27983().method_29177().toString().equals(tag.method_10558(DIM))) return false;
		class_3341 box = new class_3341(zone[0], zone[1], zone[2], zone[3], zone[4], zone[5]);
		RomeBossState state = RomeBossState.get(level);
		// A missing GEN reads as 0 and is compared like any other value.
		return state.isDead(box) || tag.method_10550(GEN) != state.arrowGen(box);
	}

	/** Every update of a dropped Arrow that is not a display copy. */
	public boolean onEntityItemUpdate(class_1799 stack, class_1542 entity) {
		// On the client, and for display copies, this returns false and does nothing.
		if (!(entity.method_37908() instanceof class_3218 server) || isDisplay(stack)) return false;
		// The stale check runs every ten ticks.
		if (entity.field_6012 % 10 == 0 && stale(server, stack)) {
			SCRMod.ability("Flecha: una copia vieja en el suelo ({}) se deshace", entity.method_24515().method_23854());
			entity.method_31472();
			return true;
		}
		tickLoose(server, entity);
		// Returns true only once tickLoose has removed the entity after a catch.
		return entity.method_31481();
	}

	/**
	 * While carried: once a second the carrier glows and the Arrow is checked in full. Without owner
	 * or zone, with a dead boss or an outdated generation it vanishes; carried out of Rome or out of its
	 * dimension it flies back to the boss. Between those checks a stale copy vanishes at once.
	 */
	@Override
	public void method_7888(class_1799 stack, class_1937 level, class_1297 holder, int slot, boolean selected) {
		if (!(level instanceof class_3218 server)) return;
		// The 30-tick effect is renewed every 20 ticks of the holder's age, so it never runs out
		// while held.
		if (holder.field_6012 % 20 == 0 && holder instanceof class_1657 carrier) {
			// The carrier glows while holding it.
			carrier.method_6092(new class_1293(class_1294.field_5912, 30, 0, false, false, false));
		}
		// Between full checks only stale() runs, so leaving Rome is noticed at most once a second.
		if (holder.field_6012 % 20 != 0) {
			// A count of 0 empties the stack where it sits.
			if (stale(server, stack)) stack.method_7939(0);
			return;
		}
		class_2487 tag = stack.method_7969();
		UUID owner = owner(stack);
		int[] zone = tag == null ? new int[0] : tag.method_10561(ZONE);
		if (owner == null || zone.length != 6) {
			SCRMod.LOGGER.warn("[SCR] Flecha del jefe sin due\u00f1o o sin zona en {} (datos: {}): se deshace",
					holder.method_5477().getString(), tag);
			stack.method_7939(0);
			return;
		}
		class_3341 box = new class_3341(zone[0], zone[1], zone[2], zone[3], zone[4], zone[5]);
		// Dead-boss and generation checks only apply in the Arrow's own dimension.
		boolean here = server.method_27983().method_29177().toString().equals(tag.method_10558(DIM));
		// Its boss is dead: it vanishes.
		if (here && RomeBossState.get(server).isDead(box)) {
			stack.method_7939(0);
			return;
		}
		// An outdated generation: the boss already has a newer Arrow.
		if (here && tag.method_10550(GEN) != RomeBossState.get(server).arrowGen(box)) {
			stack.method_7939(0);
			SCRMod.ability("Flecha: {} ten\u00eda una Flecha vieja (el jefe ya recuper\u00f3 la suya); se deshace",
					holder.method_5477().getString());
			return;
		}
		// Rome here is the zone grown by 16 blocks; standing anywhere in it keeps the Arrow.
		if (here && RomeZones.inPlan(box.method_35410(16), holder.method_23317(), holder.method_23321())) return;
        // Out of Rome or out of its dimension: it flies back to the boss.
		stack.method_7939(0);
		// The stack is emptied before the boss is told, so the Arrow is never held and returned at
		// once.
		RequiemBossEntity.arrowFlewBack(owner);
		if (holder instanceof class_3222 carrier) {
			// The true flag shows the message above the hotbar, not in chat.
			carrier.method_7353(class_2561.method_43471("message.jcraft_scr.boss.arrow_flew")
							.method_27692(class_124.field_1076), true);
		}
        SCRMod.ability("Flecha: {} sali\u00f3 de Roma con ella; vuelve volando al jefe", holder.method_5477().getString());
	}

	/** Always shows the enchantment glint. */
	@Override
	public boolean method_7886(class_1799 stack) {
		return true;
	}

	@Override
	public void method_7851(class_1799 stack, @Nullable class_1937 level,
			List<class_2561> tooltip, class_1836 flag) {
		tooltip.add(class_2561.method_43471("item.jcraft_scr.boss_arrow.desc").method_27692(class_124.field_1080));
	}
}
