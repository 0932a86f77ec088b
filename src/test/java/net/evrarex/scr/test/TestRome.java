package net.evrarex.scr.test;

import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeLayout;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1268;
import net.minecraft.class_1923;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_7924;

/** A Rome zone for tests: the game starts the {@code jcraft_scr:rome} structure at a fixed chunk, far from spawn and from the other tests' places. */
public final class TestRome {
	public static final class_1923 CHUNK = new class_1923(-20, 60);

	private TestRome() {}

	public static class_3218 level() {
		return TestGame.server().method_30002();
	}

	/** Starts Rome at {@code chunk} (once per server) and returns its box; its pieces are placed as its chunks load. */
	public static class_3341 start(class_1923 chunk) {
		class_3218 level = level();
		class_3195 rome = level.method_30349().method_30530(class_7924.field_41246).method_29107(RomeZones.ROME);
		for (class_3449 start : level.method_27056().starts()) {
			if (start.getStructure() == rome && start.getChunkPos().equals(chunk)) return start.method_14969();
		}
		return level.method_14178().method_12129().generateStructure(level, rome, chunk).method_14969();
	}

	/** The shared zone, its chunks loaded around the plan centre. */
	public static class_3341 zone() {
		class_3341 zone = start(CHUNK);
		level().method_8497(CHUNK.field_9181, CHUNK.field_9180);
		return zone;
	}

	/** A player joined and standing on the street at plan offset (dx, dz) from the zone's corner; nearby chunks load. */
	public static class_3222 player(String name, int dx, int dz) {
		class_3341 zone = zone();
		class_3222 player = TestGame.join(name);
		player.method_14251(level(), zone.method_35415() + dx + 0.5, zone.method_35416() + RomeLayout.get().floorY, zone.method_35417() + dz + 0.5, 0, 0);
		TestGame.tick(1);
		return player;
	}

	/** The zone's Coco Jumbo, made to appear (as the boss's Requiem does) when she is not there. */
	public static CocoJumboEntity turtle() {
		class_3341 zone = zone();
		if (level().method_14190(RomeBossState.get(level()).turtle(zone)) instanceof CocoJumboEntity coco) return coco;
		CocoJumboEntity.appear(level(), zone);
		return (CocoJumboEntity) level().method_14190(RomeBossState.get(level()).turtle(zone));
	}

	/** A player who joined, stepped beside the turtle and sneak-clicked her, so she took him into her shelter. */
	public static class_3222 guest(String name) {
		CocoJumboEntity coco = turtle();
		class_3222 player = TestGame.join(name);
		player.method_14251(level(), coco.method_23317() + 1, coco.method_23318(), coco.method_23321(), 0, 0);
		player.setSneaking(true);
		player.interactWith(coco, class_1268.field_5808);
		player.setSneaking(false);
		return player;
	}
}
