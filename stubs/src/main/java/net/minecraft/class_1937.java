// Stand-in for the game's level (Level): entities by id and UUID, block states and block entities in maps, chunks, time, random, dimension and the heights of its type.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.Worldgen;

public abstract class class_1937 implements class_1936 {
	public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld"));
	public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "the_nether"));
	public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "the_end"));
	public final boolean field_9236;
	/**
	 * Unlike the game's level random, which is not seeded, this one comes from the seed and
	 * dimension, so the same inputs repeat the same rolls.
	 */
	public final class_5819 field_9229;
	private final class_5321<class_1937> dimension;
	private final Map<Long, class_2680> blocks = new HashMap<>();
	private final Map<Long, class_2586> blockEntities = new HashMap<>();
	private final Map<Integer, class_1297> entitiesById = new LinkedHashMap<>();
	private final Map<UUID, class_1297> entitiesByUuid = new HashMap<>();
	private final Map<Long, class_2818> chunks = new LinkedHashMap<>();
	protected final class_5579<class_1297> entityManager = new class_5579<>(class_1297::method_5667, this::onEntityAdded);
	protected long gameTime;
	protected long dayTime;
	private int topBlockY = Integer.MIN_VALUE;
	private class_8109 damageSources;
	private final int minY, height;

	protected class_1937(class_5321<class_1937> dimension, boolean clientSide, long seed) {
		this.dimension = dimension;
		this.field_9236 = clientSide;
		this.field_9229 = class_5819.method_43049(seed ^ dimension.toString().hashCode());
		JsonObject type = Worldgen.dimensionType(dimension.method_29177());
		this.minY = type == null ? -64 : type.get("min_y").getAsInt();
		this.height = type == null ? 384 : type.get("height").getAsInt();
	}

	public class_5321<class_1937> method_27983() { return dimension; }

	public boolean method_8608() { return field_9236; }

	public abstract MinecraftServer method_8503();

	public abstract class_1928 method_8450();

	public class_8109 method_48963() {
		if (damageSources == null) damageSources = new class_8109();
		return damageSources;
	}

	/**
	 * Ignores the position and builds a default instance; the game derives it from difficulty,
	 * time and the chunk's inhabited time.
	 */
	public class_1266 method_8404(class_2338 pos) { return new class_1266(); }

	@Override
	public class_5819 method_8409() { return field_9229; }

	public long method_8510() { return gameTime; }

	public long method_8532() { return dayTime; }

	/**
	 * Unlike the game, which uses sky darkness and weather and has no day in fixed-time
	 * dimensions, this only tests the time of day: 12999 is day, 13000 is night.
	 */
	public boolean method_8530() { return Math.floorMod(dayTime, 24000L) < 13000L; }

	@Override
	public int method_31607() { return minY; }

	@Override
	public int method_31600() { return minY + height; }

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = blocks.get(pos.method_10063());
		return state != null ? state : class_2246.field_10124.method_9564();
	}

	@Override
	public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos.method_10063()); }

	/**
	 * Flags are ignored: unlike the game, no neighbour updates, client sync or placement callbacks
	 * run.
	 */
	@Override
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		if (isOutsideBuildHeight(pos)) return false;
		class_2680 old = method_8320(pos);
		if (old == state) return false;
		long key = pos.method_10063();
		if (state.method_26215()) blocks.remove(key);
		else {
			blocks.put(key, state);
			topBlockY = Math.max(topBlockY, pos.method_10264());
		}
		class_2586 blockEntity = blockEntities.get(key);
		if (blockEntity != null && old.method_26204() != state.method_26204()) {
			blockEntities.remove(key);
			blockEntity = null;
		}
		if (state.method_26204() instanceof class_2237 entityBlock) {
			if (blockEntity == null) {
				blockEntity = entityBlock.method_10123(pos.method_10062(), state);
				if (blockEntity != null) blockEntities.put(key, blockEntity);
			} else blockEntity.setBlockState(state);
		}
		return true;
	}

	/**
	 * Always writes air and ignores isMoving; the game keeps any fluid's block there and adds a
	 * flag when moving.
	 */
	public boolean removeBlock(class_2338 pos, boolean isMoving) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }

	@Override
	public int method_8624(class_2902.class_2903 type, int x, int z) { return method_8393(x >> 4, z >> 4) ? placedHeight(type, x, z) : method_31607(); }

	int placedHeight(class_2902.class_2903 type, int x, int z) {
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int y = Math.min(topBlockY, method_31600() - 1); y >= method_31607(); y--) {
			if (type.isCounted(method_8320(pos.method_10103(x, y, z)))) return y + 1;
		}
		return method_31607();
	}

	public Stream<class_2680> method_29556(class_238 box) {
		List<class_2680> states = new ArrayList<>();
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int x = class_3532.method_15357(box.field_1323); x <= class_3532.method_15357(box.field_1320); x++)
			for (int y = class_3532.method_15357(box.minY); y <= class_3532.method_15357(box.field_1325); y++)
				for (int z = class_3532.method_15357(box.field_1321); z <= class_3532.method_15357(box.field_1324); z++)
					states.add(method_8320(pos.method_10103(x, y, z)));
		return states.stream();
	}

	public boolean method_18026(class_238 box) {
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int x = class_3532.method_15357(box.field_1323); x <= class_3532.method_15357(box.field_1320); x++)
			for (int y = class_3532.method_15357(box.minY); y <= class_3532.method_15357(box.field_1325); y++)
				for (int z = class_3532.method_15357(box.field_1321); z <= class_3532.method_15357(box.field_1324); z++) {
					pos.method_10103(x, y, z);
					for (class_238 part : method_8320(pos).method_26220(this, pos).method_1090()) {
						if (part.offset(x, y, z).intersects(box)) return false;
					}
				}
		return true;
	}

	/**
	 * Ignores the entity and checks only block shapes; the game also tests entity collisions and
	 * the world border.
	 */
	public boolean method_8587(class_1297 entity, class_238 box) { return method_18026(box); }

	public class_2818 method_8497(int x, int z) {
		long key = class_1923.method_8331(x, z);
		class_2818 chunk = chunks.get(key);
		if (chunk == null) {
			chunk = new class_2818(this, new class_1923(x, z));
			chunks.put(key, chunk);
			onChunkLoaded(chunk);
		}
		return chunk;
	}

	public class_2818 method_22350(class_2338 pos) { return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4); }

	public boolean method_8393(int x, int z) { return chunks.containsKey(class_1923.method_8331(x, z)); }

	public boolean method_8477(class_2338 pos) { return !isOutsideBuildHeight(pos) && method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4); }

	protected void onChunkLoaded(class_2818 chunk) {}

	public List<class_2818> loadedChunks() { return List.copyOf(chunks.values()); }

	@Override
	public boolean method_8649(class_1297 entity) {
		if (entity.method_31481()) return false;
		return entityManager.method_31818(entity, false);
	}

	protected void onEntityAdded(class_1297 entity) {
		entitiesById.put(entity.method_5628(), entity);
		entitiesByUuid.put(entity.method_5667(), entity);
		entity.setLevelCallback(new LevelCallback() {
			public void onMove() {}

			public void onRemove(class_1297.class_5529 reason) { removeEntity(entity); }
		});
		tracking(entity, true);
	}

	protected void removeEntity(class_1297 entity) {
		boolean present = entitiesById.remove(entity.method_5628(), entity);
		entitiesByUuid.remove(entity.method_5667(), entity);
		entityManager.forget(entity);
		if (present) tracking(entity, false);
	}

	protected void tracking(class_1297 entity, boolean start) {}

	protected void dropRemovedEntities() {
		for (class_1297 entity : List.copyOf(entitiesById.values())) if (entity.method_31481()) removeEntity(entity);
	}

	public List<class_1297> entities() {
		List<class_1297> live = new ArrayList<>();
		for (class_1297 entity : entitiesById.values()) if (!entity.method_31481()) live.add(entity);
		return live;
	}

	public class_1297 method_8469(int id) {
		class_1297 entity = entitiesById.get(id);
		return entity == null || entity.method_31481() ? null : entity;
	}

	protected class_1297 entityByUuid(UUID id) {
		class_1297 entity = id == null ? null : entitiesByUuid.get(id);
		return entity == null || entity.method_31481() ? null : entity;
	}

	public class_1657 method_18470(UUID id) { return entityByUuid(id) instanceof class_1657 player ? player : null; }

	public List<? extends class_1657> method_18456() {
		List<class_1657> players = new ArrayList<>();
		for (class_1297 entity : entities()) if (entity instanceof class_1657 player) players.add(player);
		return players;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities()) {
			if (type.isInstance(entity) && entity.method_5829().intersects(box)) {
				T t = type.cast(entity);
				if (filter.test(t)) found.add(t);
			}
		}
		return found;
	}

	public List<class_1297> getEntities(class_1297 except, class_238 box, Predicate<? super class_1297> filter) {
		List<class_1297> found = new ArrayList<>();
		for (class_1297 entity : entities()) if (entity != except && entity.method_5829().intersects(box) && filter.test(entity)) found.add(entity);
		return found;
	}

	public List<class_1297> getEntities(class_1297 except, class_238 box) { return getEntities(except, box, e -> !e.method_7325()); }

	public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> !e.method_7325()); }

	public class_1657 method_18460(class_1297 entity, double distance) {
		class_1657 nearest = null;
		double best = Double.MAX_VALUE;
		for (class_1657 player : method_18456()) {
			if (player.method_7325()) continue;
			double d = player.method_5707(entity.method_19538());
			if ((distance < 0.0 || d < distance * distance) && d < best) {
				best = d;
				nearest = player;
			}
		}
		return nearest;
	}

	/**
	 * Does nothing here, unlike the game, which plays or broadcasts the sound.
	 */
	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {}

	public void method_8406(class_2394 particle, double x, double y, double z, double dx, double dy, double dz) {}

	public class_1927 explode(class_1297 source, double x, double y, double z, float radius, boolean breakBlocks) {
		class_1927 explosion = new class_1927(this, source, x, y, z, radius, breakBlocks);
		explosion.method_8348();
		explosion.finish(true);
		return explosion;
	}

	public Map<Long, class_2680> blocks() { return blocks; }
}
