/*
 * Runs a delayed, level-wide mutation effect on living entities. schedule queues a group of
 * sleepers, and tick, called with the server, wakes each group once its time is reached. On
 * waking, non-mob entities swap positions, mobs are passed to RequiemSouls, and some mobs are
 * queued into MUTATIONS on a staggered timeline. mutate either converts a mob to another type from
 * VARIANTS or rewrites a trait in its NBT, and stores the original form under KEY. tickMutated is
 * then called per entity to count that stored timer down and respawn the saved form. PENDING and
 * MUTATIONS are static lists shared by all levels, and forget empties both.
 */
package net.evrarex.scr.ability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.tickable.JEnemies;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.boss.RomeNpc;
import net.evrarex.scr.entity.WanderingRequiemEntity;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.evrarex.scr.world.RomeLife;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1438;
import net.minecraft.class_1451;
import net.minecraft.class_1453;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1548;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4019;
import net.minecraft.class_4760;
import net.minecraft.class_5762;
import net.minecraft.class_5819;
import net.minecraft.class_6053;
import net.minecraft.class_7102;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * All members are static, so the two queues live for the whole process rather than per level or
 * per server instance.
 */
public final class RequiemUltimate {

	/** Clave del data-tag que lleva el mob mutado. */
	private static final String KEY = "jcraft_scr_mutated";

	/**
	 * Formas posibles por tipo. Lo que no aparece aquí se muta por datos
	 * (dataVariant), si el tipo lo admite.
	 */
	private static final Map<class_1299<?>, List<class_1299<?>>> VARIANTS = Map.ofEntries(
			Map.entry(class_1299.field_6051, List.of(class_1299.field_6071, class_1299.field_6123, class_1299.field_6054)),
			Map.entry(class_1299.field_6071, List.of(class_1299.field_6051)),
			Map.entry(class_1299.field_6123, List.of(class_1299.field_6051)),
			Map.entry(class_1299.field_6054, List.of(class_1299.field_6051)),
			Map.entry(class_1299.field_6137, List.of(class_1299.field_6098, class_1299.field_6076)),
			Map.entry(class_1299.field_6098, List.of(class_1299.field_6137)),
			Map.entry(class_1299.field_6076, List.of(class_1299.field_6137)),
			Map.entry(class_1299.field_6079, List.of(class_1299.field_6084)),
			Map.entry(class_1299.field_6084, List.of(class_1299.field_6079)),
			Map.entry(class_1299.field_6069, List.of(class_1299.field_6102)),
			Map.entry(class_1299.field_6102, List.of(class_1299.field_6069)),
			Map.entry(class_1299.field_6093, List.of(class_1299.field_21973, class_1299.field_6050)),
			Map.entry(class_1299.field_21973, List.of(class_1299.field_23696)),
			Map.entry(class_1299.field_22281, List.of(class_1299.field_6050)),
			Map.entry(class_1299.field_25751, List.of(class_1299.field_6050)),
			Map.entry(class_1299.field_6077, List.of(class_1299.field_6145, class_1299.field_6054)),
			Map.entry(class_1299.field_6085, List.of(class_1299.field_6143)),
			Map.entry(class_1299.field_6139, List.of(class_1299.field_6075, class_1299.field_6048)),
			Map.entry(class_1299.field_6067, List.of(class_1299.field_6057)),
			Map.entry(class_1299.field_6057, List.of(class_1299.field_6067)),
			Map.entry(class_1299.field_6074, List.of(class_1299.field_17714)),
			Map.entry(class_1299.field_17714, List.of(class_1299.field_6074)),
			Map.entry(class_1299.field_6114, List.of(class_1299.field_28402)),
			Map.entry(class_1299.field_28402, List.of(class_1299.field_6114)),
			Map.entry(class_1299.field_6125, List.of(class_1299.field_6128)),
			Map.entry(class_1299.field_6128, List.of(class_1299.field_6125)),
			Map.entry(class_1299.field_6105, List.of(class_1299.field_6117)),
			Map.entry(class_1299.field_6117, List.of(class_1299.field_6105)),
			Map.entry(class_1299.field_38384, List.of(class_1299.field_6059)),
			Map.entry(class_1299.field_6059, List.of(class_1299.field_38384)),
			Map.entry(class_1299.field_16281, List.of(class_1299.field_6081)),
			Map.entry(class_1299.field_6081, List.of(class_1299.field_16281)),
			Map.entry(class_1299.field_6055, List.of(class_1299.field_17943)),
			Map.entry(class_1299.field_6132, List.of(class_1299.field_6104))
	);

	/** Despertares pendientes tras el chasquido. */
	private record Wake(class_3218 level, List<class_1309> sleepers, long at, float mutationChance, int revertTicks) {}
	/**
	 * Holds one Wake per schedule call. tick removes an entry only once its level time reaches at,
	 * so several groups can wait at once.
	 */
	private static final List<Wake> PENDING = new ArrayList<>();

	/** ~10 segundos entre el despertar y la primera mutación. */
	private static final int MUTATION_DELAY = 200;
	/**
	 * Gap between consecutive queued mutations is drawn from this inclusive range. The draw is MIN
	 * + nextInt(MAX - MIN + 1), so the gap is 20 to 30 ticks.
	 */
	private static final int MUTATION_STEP_MIN = 20;
	private static final int MUTATION_STEP_MAX = 30;

	private record Mutation(class_3218 level, class_1308 mob, long at, int revertTicks) {}
	/**
	 * Due entries are removed in tick before mutate runs. A mob that died or was removed in the
	 * meantime is dropped without mutating.
	 */
	private static final List<Mutation> MUTATIONS = new ArrayList<>();

	private RequiemUltimate() {}

	/** Limpia todo lo pendiente. */
	public static void forget() {
		// Drops waits and mutations that have not happened yet. Mobs that already mutated keep
		// their KEY tag, and tickMutated still reverts them.
		PENDING.clear();
		MUTATIONS.clear();
	}

	/** ¿Se libra del Ultimate? El Requiem, en cualquiera de sus formas. */
	public static boolean immune(class_1297 entity) {
		// Any living entity whose stand component has the Silver Chariot Requiem type counts as
		// immune too, not only the three entity classes.
		return entity instanceof RequiemBossEntity
				|| entity instanceof WanderingRequiemEntity
				|| entity instanceof SilverChariotRequiemEntity
				|| (entity instanceof class_1309 living
				&& JComponentPlatformUtils.getStandComponent(living).getType() == SCRStandTypes.SILVER_CHARIOT_REQUIEM.get());
	}

	/**
	 * Programa el despertar de los dormidos tras sleepTicks. Los NPC de Roma,
	 * los que el boss ignora y los inmunes quedan fuera.
	 *
	 * @param mutationChance probabilidad de mutar a cada mob ya despierto.
	 */
	public static void schedule(class_3218 level, List<class_1309> sleepers, int sleepTicks, float mutationChance, int revertTicks) {
		// A system property with this name, when set, overrides the caller's revert time for every
		// scheduled wake.
		revertTicks = Integer.getInteger("scr.autotest.revertTicks", revertTicks);
		sleepers = sleepers.stream().filter(e -> !(e instanceof RomeNpc)
				&& !RequiemBossEntity.ignores(e) && !immune(e)).toList();
		// The wake time is the level's current method_8510 value plus sleepTicks. For example,
		// 1000 plus 60 gives a wake at 1060.
		PENDING.add(new Wake(level, List.copyOf(sleepers), level.method_8510() + sleepTicks, mutationChance, revertTicks));
	}

	public static void tick(MinecraftServer server) {
		// Uses an explicit iterator so due entries can be removed while looping. wakeUp only adds
		// to MUTATIONS, never to PENDING.
		Iterator<Wake> it = PENDING.iterator();
		while (it.hasNext()) {
			Wake wake = it.next();
			if (wake.level().method_8510() >= wake.at()) {
				it.remove();
				wakeUp(wake);
			}
		}
		Iterator<Mutation> mutationIt = MUTATIONS.iterator();
		while (mutationIt.hasNext()) {
			Mutation m = mutationIt.next();
			if (m.level().method_8510() >= m.at()) {
				mutationIt.remove();
				// The mob is rechecked here because it may have died or been removed during the
				// wait of at least 200 ticks.
				if (m.mob().method_5805() && !m.mob().method_31481()) mutate(m.level(), m.mob(), m.revertTicks());
			}
		}
	}

	/** El despertar: los que no son mobs intercambian posiciones al azar;
	 *  los mobs se emparejan con almas y se ponen en cola para mutar. */
	private static void wakeUp(Wake wake) {
		class_3218 level = wake.level();
		// Sleepers that died or moved to another level since schedule are left out of both the
		// swap and the mutation queue.
		List<class_1309> alive = wake.sleepers().stream()
				.filter(class_1309::method_5805)
				.filter(e -> e.method_37908() == level)
				.toList();
		SCRMod.ability("Requiem: despiertan {}", alive.size());
		List<class_1308> mobs = new ArrayList<>();
		List<class_1309> rest = new ArrayList<>();
		for (class_1309 entity : alive) {
			if (entity instanceof class_1308 mob) mobs.add(mob);
			else rest.add(entity);
		}
		// Entities returned by RequiemSouls.pair join the non-mob group, so they take part in the
		// position swap.
		rest.addAll(RequiemSouls.pair(level, mobs, wake.revertTicks()));
		// Repartir las posiciones entre los que despiertan.
		List<class_243> spots = new ArrayList<>(rest.stream().map(class_1297::method_19538).toList());
		Collections.shuffle(spots, new Random(level.field_9229.method_43055()));
		for (int i = 0; i < rest.size(); i++) {
			class_243 spot = spots.get(i);
			rest.get(i).method_5859(spot.field_1352, spot.field_1351, spot.field_1350);
			level.method_14199(class_2398.field_23190, spot.field_1352, spot.field_1351 + 1, spot.field_1350, 12, 0.3, 0.6, 0.3, 0.05);
		}
		// Se programa la mutación, con una pausita entre unos y otros.
		List<class_1308> order = new ArrayList<>(mobs);
		// The mob order is shuffled separately, so the timeline order does not follow the sleeper
		// list order.
		Collections.shuffle(order, new Random(level.field_9229.method_43055()));
		long at = level.method_8510() + MUTATION_DELAY;
		int queued = 0;
		for (class_1308 mob : order) {
			// The config flag and the chance roll are checked for each mob. Each mob that passes
			// pushes the next slot later.
			if (SCRConfig.get(SCRConfig.ULTIMATE_MUTATES) && level.field_9229.method_43057() < wake.mutationChance()) {
				MUTATIONS.add(new Mutation(level, mob, at, wake.revertTicks()));
				// With three mobs queued at level time T, the first mutates at T+200, the second
				// at T+200+g1, and the third at T+200+g1+g2, where each g is 20 to 30.
				at += MUTATION_STEP_MIN + level.field_9229.method_43048(MUTATION_STEP_MAX - MUTATION_STEP_MIN + 1);
				queued++;
			}
		}
		SCRMod.ability("Requiem: {} mobs en cola para mutar", queued);
	}

	public static boolean isMutated(class_1297 entity) {
		// True while the KEY compound exists in the entity's platform data. tickMutated removes it
		// when the type cannot be resolved and the entity stays as it is.
		return SCRPlatform.data(entity).method_10545(KEY);
	}

	/**
	 * Mutación de zona: al instante, sin esperar al chasquido. Devuelve el
	 * mob mutado, o null si no se pudo mutar.
	 */
	public static class_1308 mutateForZone(class_3218 level, class_1308 mob) {
		// Passes MUTATION_DELAY (200) as the initial timer, the same value tickMutated pins the
		// counter to while the mob stays in a zone.
		class_1308 mutated = mutate(level, mob, MUTATION_DELAY);
		if (mutated != null) {
			// Marca de zona: el temporizador se renueva mientras siga dentro.
			class_2487 tag = SCRPlatform.data(mutated).method_10562(KEY);
			// tickMutated reads "zone" to pick the refresh path and "in" to decide whether to pin
			// the timer.
			tag.method_10556("zone", true);
			tag.method_10556("in", true);
		}
		return mutated;
	}

	private static class_1308 mutate(class_3218 level, class_1308 original, int revertTicks) {
		if (RequiemBossEntity.ignores(original)) return null;
		// The full NBT is captured before any change, so the revert can rebuild the mob as it was
		// before the mutation.
		class_2487 saved = original.method_5647(new class_2487());
		// El aspecto de alma no se guarda para la vuelta.
		saved.method_10562("ForgeData").method_10551("jcraft_scr_soul_look");
		RomeLife.forgetTicks(saved);
		// Stand type and skin are read from the original before conversion, because the conversion
		// yields a different entity whose stand is set by hand below.
		CommonStandComponent fromStand = JComponentPlatformUtils.getStandComponent(original);
		StandType standType = fromStand.getType();
		int standSkin = fromStand.getSkin();
		String type = class_1299.method_5890(original.method_5864()).toString();

		List<class_1299<?>> options = VARIANTS.get(original.method_5864());
		class_1308 mutated;
		if (options != null) {
			// Conversión vanilla a la forma elegida; el stand se pasa a mano.
			@SuppressWarnings("unchecked")
			class_1299<? extends class_1308> to = (class_1299<? extends class_1308>) options.get(level.field_9229.method_43048(options.size()));
			// The conversion may return null. In that case the method returns null and nothing is
			// stored or released.
			mutated = original.method_29243(to, true);
			if (mutated != null) {
				RomeLife.copyResident(original, mutated);
				CommonStandComponent toStand = JComponentPlatformUtils.getStandComponent(mutated);
				toStand.setTagged(true);
				// A mob without a stand gets type null and skin 0. Only mobs with a stand are
				// added to JEnemies.
				boolean has = !StandTypeUtil.isNone(standType);
				toStand.setTypeAndSkin(has ? standType : null, has ? standSkin : 0, false);
				if (has) JEnemies.add(mutated);
			}
		} else {
			// Types without a VARIANTS entry mutate in place. The same entity is returned, so no
			// new entity exists.
			mutated = dataVariant(original, level.field_9229) ? original : null;
		}
		if (mutated == null) return null;
		// Souls are released only after a mutation has succeeded. Every failed path has already
		// returned null.
		RequiemSouls.release(level, mutated);

		SCRMod.ability("Requiem: {} muta a {}", type, class_1299.method_5890(mutated.method_5864()));
		if (mutated instanceof class_4760 hoglin) hoglin.method_26948(true);

		// Lo necesario para devolverlo a su forma cuando se agote el tiempo.
		class_2487 tag = new class_2487();
		tag.method_10582("type", type);
		tag.method_10566("nbt", saved);
		tag.method_10569("ticks", revertTicks);
		SCRPlatform.data(mutated).method_10566(KEY, tag);

		level.method_14199(class_2398.field_11249, mutated.method_23317(), mutated.method_23318() + 1, mutated.method_23321(),
				20, 0.4, 0.6, 0.4, 0.05);
		SCRFx.ring(level, SCRFx.PURPLE_TO_BLACK, mutated.method_19538().method_1031(0, 0.1, 0), mutated.method_17681() + 0.4, 6);
		level.method_43128(null, mutated.method_23317(), mutated.method_23318(), mutated.method_23321(),
				class_3417.field_15168, class_3419.field_15251, 1.0F, 0.6F);
		return mutated;
	}

	/**
	 * Variante por datos para los tipos sin forma alternativa: cambia un
	 * rasgo de su NBT. Devuelve false si no hay nada que cambiar.
	 */
	private static boolean dataVariant(class_1308 mob, class_5819 random) {
		class_2487 data = new class_2487();
		// Reads the mob's current data into a fresh compound, edits one key, and loads it back
		// through method_5749. This only changes state if that load reads the edited key.
		mob.method_5652(data);
		if (mob instanceof class_1548) {
			if (data.method_10577("powered")) return false; // ya estaba cargado
			data.method_10556("powered", true);
		} else if (mob instanceof class_1463) {
			data.method_10569("RabbitType", 99); // conejo asesino
		} else if (mob instanceof class_1438) {
			// Flips between two values. Any value other than "brown", including a missing one,
			// becomes "brown".
			data.method_10582("Type", "brown".equals(data.method_10558("Type")) ? "red" : "brown");
		} else if (mob instanceof class_4019) {
			data.method_10582("Type", "snow".equals(data.method_10558("Type")) ? "red" : "snow");
		} else if (mob instanceof class_6053) {
			data.method_10556("IsScreamingGoat", !data.method_10577("IsScreamingGoat"));
		} else if (mob instanceof class_1472) {
			// Adding 1 to 15 before taking mod 16 always gives a different color from 0 to 15. For
			// example, color 15 with a draw of 0 gives 16 % 16 = 0.
			data.method_10567("Color", (byte) ((data.method_10571("Color") + 1 + random.method_43048(15)) % 16));
		} else if (mob instanceof class_5762 || mob instanceof class_1453) {
			// The offset is 1 to 4, so a stored value from 0 to 4 always changes. For example, 4
			// with a draw of 3 gives 8 % 5 = 3.
			data.method_10569("Variant", (data.method_10550("Variant") + 1 + random.method_43048(4)) % 5);
		} else if (mob instanceof class_1451) {
			// The variant is swapped for a random other registry key, so a cat variant never comes
			// back as the same one unless the registry offers no alternative.
			data.method_10582("variant", otherKey(class_7923.field_41163, data.method_10558("variant"), random));
		} else if (mob instanceof class_7102) {
			data.method_10582("variant", otherKey(class_7923.field_41164, data.method_10558("variant"), random));
		} else {
			return false;
		}
		mob.method_5749(data);
		return true;
	}

	private static String otherKey(class_2378<?> registry, String current, class_5819 random) {
		// Lists every registry id as a string except the current one. If only the current id
		// exists, the current value is returned, so the mob counts as mutated without a visible
		// change.
		List<String> keys = registry.method_10235().stream().map(Object::toString)
				.filter(key -> !key.equals(current)).toList();
		return keys.isEmpty() ? current : keys.get(random.method_43048(keys.size()));
	}

	/**
	 * Cada tick: cuenta atrás del mutado y, al acabar, lo devuelve a su
	 * forma guardada. Los mutados de zona renuevan el contador mientras
	 * sigan dentro de la zona.
	 */
	public static void tickMutated(class_1309 entity) {
		// Only server levels are handled. Entities without the KEY compound are skipped, so
		// calling this for every living entity is cheap.
		if (!(entity.method_37908() instanceof class_3218 sl)) return;
		if (!SCRPlatform.data(entity).method_10545(KEY)) return;
		class_2487 tag = SCRPlatform.data(entity).method_10562(KEY);
		if (tag.method_10577("zone")) {
			// The zone check runs once every 20 ticks of the entity's own age counter. Between
			// checks the last stored "in" value is reused.
			if (entity.field_6012 % 20 == 0) tag.method_10556("in", RomeZones.inZone(entity));
			if (tag.method_10577("in")) {
				// While inside a zone the timer stays at 200, so reverting starts counting only
				// after the mob leaves the zone.
				tag.method_10569("ticks", 200);
				return;
			}
		}
		// With a stored value of 3, the first tick stores 2, the second stores 1, and the third
		// reaches 0 and reverts.
		int ticks = tag.method_10550("ticks") - 1;
		if (ticks > 0) {
			tag.method_10569("ticks", ticks);
			return;
		}
		Optional<class_1299<?>> type = class_1299.method_5898(tag.method_10558("type"));
		class_1297 back = type.isEmpty() ? null : type.get().method_5883(sl);
		if (back == null) {
			SCRMod.LOGGER.warn("[SCR] Requiem: {} no puede volver a ser {} (tipo desconocido); se queda así",
					entity.method_5477().getString(), tag.method_10558("type"));
			// Removing KEY stops any further revert attempts for this entity.
			SCRPlatform.data(entity).method_10551(KEY);
			return;
		}
		// The saved NBT is loaded before positioning, because it carries the old position. The
		// next line then moves the restored entity to where the mutated one stands now, keeping
		// its current rotation.
		back.method_5651(tag.method_10562("nbt"));
		back.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
		// The mutated entity is discarded before the restored one is added to the level.
		entity.method_31472(); // se descarta sin drops
		sl.method_8649(back);
		sl.method_14199(class_2398.field_11249, back.method_23317(), back.method_23318() + 1, back.method_23321(),
				15, 0.4, 0.6, 0.4, 0.05);
		SCRMod.LOGGER.debug("Requiem: {} volvió a ser {}", entity.method_5477().getString(), tag.method_10558("type"));
	}
}
