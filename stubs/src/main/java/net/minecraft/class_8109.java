// Stand-in for the game's damage sources factory (DamageSources): the damage types of a level and the sources built on them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

public class class_8109 {
	private static final class_5321<class_8110> GENERIC = class_8111.key("generic");
	private static final class_5321<class_8110> MAGIC = class_8111.key("magic");
	private static final class_5321<class_8110> MOB_ATTACK = class_8111.key("mob_attack");
	private static final class_5321<class_8110> PLAYER_ATTACK = class_8111.key("player_attack");
	private static final class_5321<class_8110> ARROW = class_8111.key("arrow");
	private static final class_5321<class_8110> LAVA = class_8111.key("lava");
	private static final class_5321<class_8110> FALL = class_8111.key("fall");
	private static final class_5321<class_8110> EXPLOSION = class_8111.key("explosion");
	private static final class_5321<class_8110> OUT_OF_WORLD = class_8111.key("out_of_world");
	private final Map<class_5321<class_8110>, class_8110> types = new HashMap<>();

	/**
	 * Types and tags are fixed in code here, while the game reads them from the level's registry
	 * and data, where out-of-world damage, for one, carries more tags.
	 */
	public class_8109() {
		define(GENERIC, "generic");
		define(MAGIC, "magic");
		define(MOB_ATTACK, "mob");
		define(PLAYER_ATTACK, "player");
		define(ARROW, "arrow");
		define(class_8111.field_42330, "thorns");
		define(class_8111.field_42340, "inWall");
		define(LAVA, "lava");
		define(FALL, "fall", class_8103.field_42251);
		define(EXPLOSION, "explosion", class_8103.field_42250);
		define(OUT_OF_WORLD, "outOfWorld", class_8103.field_42242);
	}

	@SafeVarargs
	private void define(class_5321<class_8110> key, String msgId, class_6862<class_8110>... tags) {
		types.put(key, new class_8110(msgId, Set.of(tags)));
	}

	public class_1282 source(class_5321<class_8110> key) { return source(key, null, null); }

	public class_1282 source(class_5321<class_8110> key, @Nullable class_1297 direct, @Nullable class_1297 causing) {
		class_8110 type = types.get(key);
		if (type == null) throw new IllegalArgumentException("Unknown damage type " + key);
		return new class_1282(key, type, direct, causing);
	}

	public class_1282 method_48831() { return source(MAGIC); }

	public class_1282 method_48812(class_1309 mob) { return source(MOB_ATTACK, mob, mob); }

	public class_1282 playerAttack(class_1657 player) { return source(PLAYER_ATTACK, player, player); }

	public class_1282 method_48803(class_1665 arrow, @Nullable class_1297 owner) { return source(ARROW, arrow, owner); }

	public class_1282 method_48818(class_1297 entity) { return source(class_8111.field_42330, entity, entity); }

	/**
	 * The plain explosion type is always used here, while the game uses the player explosion type
	 * when both entities are given.
	 */
	public class_1282 explosion(@Nullable class_1297 direct, @Nullable class_1297 causing) { return source(EXPLOSION, direct, causing); }

	public class_1282 outOfWorld() { return source(OUT_OF_WORLD); }

	public class_1282 lava() { return source(LAVA); }
}
