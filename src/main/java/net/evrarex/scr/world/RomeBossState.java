/*
 * Keeps per-zone boss progress for a level as saved data: a dead flag, a turtle UUID, a boss
 * position, an arrow generation counter and a Diavolo away flag. Each is keyed by the zone's
 * packed lower corner. get returns the level's single instance, which load builds from stored tag
 * data or the constructor creates fresh. method_75 writes the same five keys back. Setters call
 * method_80 only when the stored value changed, except newArrowGen, which always does.
 */
package net.evrarex.scr.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2501;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.jetbrains.annotations.Nullable;

public final class RomeBossState extends class_18 {
	private static final String NAME = "jcraft_scr_rome_bosses";

	private final Set<Long> dead = new HashSet<>();
	private final Map<Long, UUID> turtles = new HashMap<>();
	private final Map<Long, Long> bossPos = new HashMap<>();
	private final Map<Long, Integer> arrowGen = new HashMap<>();
	private final Set<Long> diavoloAway = new HashSet<>();

	public static RomeBossState get(class_3218 level) {
		return level.method_17983().method_17924(RomeBossState::load, RomeBossState::new, NAME);
	}

	/**
	 * Compound keys are strings, so turtles, boss_pos and arrow_gen store each zone key as decimal
	 * text, which Long.parseLong reads back; dead and diavolo_away are plain long arrays.
	 */
	private static RomeBossState load(class_2487 tag) {
		RomeBossState data = new RomeBossState();
		for (long key : tag.method_10565("dead")) {
			data.dead.add(key);
		}
		class_2487 uuids = tag.method_10562("turtles");
		for (String key : uuids.method_10541()) {
			data.turtles.put(Long.parseLong(key), uuids.method_25926(key));
		}
		class_2487 positions = tag.method_10562("boss_pos");
		for (String key : positions.method_10541()) {
			data.bossPos.put(Long.parseLong(key), positions.method_10537(key));
		}
		class_2487 gens = tag.method_10562("arrow_gen");
		for (String key : gens.method_10541()) {
			data.arrowGen.put(Long.parseLong(key), gens.method_10550(key));
		}
		for (long key : tag.method_10565("diavolo_away")) {
			data.diavoloAway.add(key);
		}
		return data;
	}

	@Override
	public class_2487 method_75(class_2487 tag) {
		tag.method_10566("dead", new class_2501(dead.stream().mapToLong(Long::longValue).toArray()));
		class_2487 uuids = new class_2487();
		turtles.forEach((key, uuid) -> uuids.method_25927(Long.toString(key), uuid));
		tag.method_10566("turtles", uuids);
		class_2487 positions = new class_2487();
		bossPos.forEach((key, value) -> positions.method_10544(Long.toString(key), value));
		tag.method_10566("boss_pos", positions);
		class_2487 gens = new class_2487();
		arrowGen.forEach((key, value) -> gens.method_10569(Long.toString(key), value));
		tag.method_10566("arrow_gen", gens);
		tag.method_10566("diavolo_away", new class_2501(
				diavoloAway.stream().mapToLong(Long::longValue).toArray()));
		return tag;
	}

	/**
	 * Packs the zone's lower corner into one long, so two zones with the same lower corner share
	 * every entry whatever their far corner.
	 */
	private static long key(class_3341 zone) {
		return new class_2338(zone.method_35415(), zone.method_35416(), zone.method_35417()).method_10063();
	}

	public int arrowGen(class_3341 zone) {
		return arrowGen.getOrDefault(key(zone), 0);
	}

	/**
	 * Starts at 1 when the zone has no entry yet (arrowGen reports 0 before that) and adds 1 on
	 * each later call, flagging the state every time.
	 */
	public void newArrowGen(class_3341 zone) {
		arrowGen.merge(key(zone), 1, Integer::sum);
		method_80();
	}

	public boolean diavoloAway(class_3341 zone) {
		return diavoloAway.contains(key(zone));
	}

	public void setDiavoloAway(class_3341 zone, boolean away) {
		// Set add and remove return true only when membership changes, so repeating a call leaves
		// the state unflagged.
		if (away ? diavoloAway.add(key(zone)) : diavoloAway.remove(key(zone))) {
			method_80();
		}
	}

	public boolean isDead(class_3341 zone) {
		return dead.contains(key(zone));
	}

	public void setDead(class_3341 zone, boolean value) {
		if (value ? dead.add(key(zone)) : dead.remove(key(zone))) {
			method_80();
		}
	}

	public @Nullable UUID turtle(class_3341 zone) {
		return turtles.get(key(zone));
	}

	public void setTurtle(class_3341 zone, @Nullable UUID uuid) {
		// A null uuid removes the entry; Objects.equals on the previous value means putting the
		// same UUID again, or clearing an absent one, flags nothing.
		UUID previous = uuid == null ? turtles.remove(key(zone)) : turtles.put(key(zone), uuid);
		if (!Objects.equals(previous, uuid)) {
			method_80();
		}
	}

	public @Nullable class_2338 bossPos(class_3341 zone) {
		Long encoded = bossPos.get(key(zone));
		return encoded == null ? null : class_2338.method_10092(encoded);
	}

	public void setBossPos(class_3341 zone, class_2338 pos) {
		Long previous = bossPos.put(key(zone), pos.method_10063());
		// The null check must come first: comparing a null Long with the long on the right would
		// unbox it and throw. Otherwise the comparison is numeric.
		if (previous == null || previous != pos.method_10063()) {
			method_80();
		}
	}
}
