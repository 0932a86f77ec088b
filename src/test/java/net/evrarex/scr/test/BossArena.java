package net.evrarex.scr.test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.registry.SCRTriggers;
import net.evrarex.scr.world.RomeLayout;
import net.minecraft.class_1297;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_310;
import net.minecraft.class_746;

/** A Rome zone of the layout's size, as a generated Rome piece hands it to the boss, far from the others, without resident spawning. */
public final class BossArena implements AutoCloseable {
	public final class_3218 level = TestGame.server().method_30002();
	public final class_2338 origin;
	public final class_3341 zone;
	private final List<class_3222> players = new ArrayList<>();

	public BossArena(int index) {
		RomeLayout layout = RomeLayout.get();
		origin = new class_2338(20000 + index * 1000, 60, 20000);
		zone = class_3341.method_34390(origin, origin.method_10069(layout.sizeX - 1, layout.height - 1, layout.sizeZ - 1));
		level.method_8450().set(class_1928.field_19390, false);
		floor(class_2246.field_10340.method_9564());
	}

	/** The street: one layer of blocks under the whole plan, whose chunks are loaded as a generated piece's are. */
	private void floor(class_2680 state) {
		for (int cx = zone.method_35415() >> 4; cx <= zone.method_35418() >> 4; cx++)
			for (int cz = zone.method_35417() >> 4; cz <= zone.method_35420() >> 4; cz++) level.method_8497(cx, cz);
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int x = zone.method_35415(); x <= zone.method_35418(); x++)
			for (int z = zone.method_35417(); z <= zone.method_35420(); z++) level.method_8652(pos.method_10103(x, street() - 1, z), state, 3);
	}

	/** A player standing on the street at (dx, dz) from the zone's corner. */
	public class_3222 join(String name, double dx, double dz) {
		class_3222 p = TestGame.join(name);
		p.method_5814(origin.method_10263() + dx, street(), origin.method_10260() + dz);
		players.add(p);
		return p;
	}

	/** A player playing on the integrated client, whose packets the client sends; whoever the client played leaves first. */
	public class_3222 joinClient(String name, double dx, double dz) {
		class_746 playing = class_310.method_1551().field_1724;
		class_3222 before = playing == null ? null : TestGame.server().method_3760().method_14602(playing.method_5667());
		if (before != null) TestGame.server().leavePlayer(before);
		return join(name, dx, dz);
	}

	public int street() { return origin.method_10264() + RomeLayout.get().floorY; }

	/** The boss as a Rome piece spawns him: at the layout's boss spot, with this zone. */
	public RequiemBossEntity boss() {
		RequiemBossEntity.spawnInRome(level, origin.method_10081(RomeLayout.get().bossSpawn), origin,
				new class_2338(zone.method_35418(), zone.method_35419(), zone.method_35420()));
		return all(RequiemBossEntity.class).stream().filter(b -> zone.equals(b.zone())).findFirst().orElseThrow();
	}

	public <T extends class_1297> List<T> all(Class<T> type) {
		return level.method_8390(type, class_238.method_19316(zone.method_35410(32)), e -> true);
	}

	public <T extends class_1297> T one(Class<T> type) {
		List<T> found = all(type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Ticks the server until the condition holds (at most {@code max} ticks); the ticks it took, or -1. */
	public static int until(BooleanSupplier condition, int max) {
		for (int t = 0; t <= max; t++) {
			if (condition.getAsBoolean()) return t;
			TestGame.tick(1);
		}
		return -1;
	}

	/** Whether the player earned the mod's advancement of that name. */
	public static boolean earned(class_3222 p, String name) {
		return SCRTriggers.EVENT.granted(p.method_5667()).contains("jcraft_scr:" + name + "/" + name);
	}

	@Override
	public void close() {
		for (class_3222 p : players) TestGame.server().leavePlayer(p);
		for (class_1297 e : level.method_8390(class_1297.class, class_238.method_19316(zone.method_35410(64)), e -> true)) e.method_31472();
		TestGame.tick(1);
		floor(class_2246.field_10124.method_9564());
		level.method_8450().set(class_1928.field_19390, true);
	}
}
