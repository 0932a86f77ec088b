// Stand-in for the game's entity type (EntityType): factory, category, dimensions, registration and builder.
package net.minecraft;

import java.util.Optional;
import java.util.function.Function;
import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> PLAYER = register("player", class_1300.noFactory(class_1311.field_17715).method_17687(0.6F, 1.8F));
	public static final class_1299<class_1542> field_6052 = register("item", class_1300.method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
	public static final class_1299<class_1531> ARMOR_STAND = register("armor_stand", class_1300.method_5903(class_1531::new, class_1311.field_17715).method_17687(0.5F, 1.975F));
	public static final class_1299<class_1534> PAINTING = register("painting", class_1300.method_5903(class_1534::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
	public static final class_1299<class_1588> field_6051 = monster("zombie", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6071 = monster("husk", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6123 = monster("drowned", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6054 = monster("zombie_villager", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6137 = monster("skeleton", 0.6F, 1.99F);
	public static final class_1299<class_1588> field_6098 = monster("stray", 0.6F, 1.99F);
	public static final class_1299<class_1588> field_6076 = monster("wither_skeleton", 0.7F, 2.4F);
	public static final class_1299<class_1588> field_6079 = monster("spider", 1.4F, 0.9F);
	public static final class_1299<class_1588> field_6084 = monster("cave_spider", 0.7F, 0.5F);
	public static final class_1299<class_1588> field_6069 = monster("slime", 2.04F, 2.04F);
	public static final class_1299<class_1588> field_6102 = monster("magma_cube", 2.04F, 2.04F);
	public static final class_1299<class_1588> field_23696 = monster("zoglin", 1.3965F, 1.4F);
	public static final class_1299<class_1588> field_22281 = monster("piglin", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_25751 = monster("piglin_brute", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6050 = monster("zombified_piglin", 0.6F, 1.95F);
	public static final class_1299<class_1548> CREEPER = register("creeper", class_1300.method_5903(class_1548::new, class_1311.field_6302).method_17687(0.6F, 1.7F));
	public static final class_1299<class_1560> ENDERMAN = register("enderman", class_1300.method_5903(class_1560::new, class_1311.field_6302).method_17687(0.6F, 2.9F));
	public static final class_1299<class_1588> field_6145 = monster("witch", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6105 = monster("pillager", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6117 = monster("vindicator", 0.6F, 1.95F);
	public static final class_1299<class_1588> field_6059 = monster("vex", 0.4F, 0.8F);
	public static final class_1299<class_1588> field_6125 = monster("silverfish", 0.4F, 0.3F);
	public static final class_1299<class_1588> field_6128 = monster("endermite", 0.4F, 0.3F);
	public static final class_1299<class_4760> field_21973 = register("hoglin", class_1300.method_5903(class_4760::new, class_1311.field_6302).method_17687(1.3965F, 1.4F));
	public static final class_1299<class_1296> field_6077 = register("villager", class_1300.method_5903((t, l) -> new class_1296(t, l) {}, class_1311.field_17715).method_17687(0.6F, 1.95F));
	public static final class_1299<class_1429> field_6093 = animal("pig", 0.9F, 0.9F);
	public static final class_1299<class_1429> field_6085 = animal("cow", 0.9F, 1.4F);
	public static final class_1299<class_1429> field_6132 = animal("chicken", 0.4F, 0.7F);
	public static final class_1299<class_1429> field_6074 = animal("llama", 0.9F, 1.87F);
	public static final class_1299<class_1429> field_17714 = animal("trader_llama", 0.9F, 1.87F);
	public static final class_1299<class_1429> field_6081 = animal("ocelot", 0.6F, 0.7F);
	public static final class_1299<class_1321> field_6055 = register("wolf", class_1300.method_5903((t, l) -> new class_1321(t, l) {}, class_1311.field_6294).method_17687(0.6F, 0.85F));
	public static final class_1299<class_4019> field_17943 = register("fox", class_1300.method_5903(class_4019::new, class_1311.field_6294).method_17687(0.6F, 0.7F));
	public static final class_1299<class_1451> field_16281 = register("cat", class_1300.method_5903(class_1451::new, class_1311.field_6294).method_17687(0.6F, 0.7F));
	public static final class_1299<class_1453> field_6104 = register("parrot", class_1300.method_5903(class_1453::new, class_1311.field_6294).method_17687(0.5F, 0.9F));
	public static final class_1299<class_1438> field_6143 = register("mooshroom", class_1300.method_5903(class_1438::new, class_1311.field_6294).method_17687(0.9F, 1.4F));
	public static final class_1299<class_1496> field_6139 = horse("horse");
	public static final class_1299<class_1496> field_6075 = horse("skeleton_horse");
	public static final class_1299<class_1496> field_6048 = horse("zombie_horse");
	public static final class_1299<class_1496> field_6067 = horse("donkey");
	public static final class_1299<class_1496> field_6057 = horse("mule");
	public static final class_1299<class_1314> field_6114 = creature("squid", class_1311.WATER_CREATURE, 0.8F, 0.8F);
	public static final class_1299<class_1314> field_28402 = creature("glow_squid", class_1311.GLOW_WATER_CREATURE, 0.8F, 0.8F);
	public static final class_1299<class_1314> field_38384 = creature("allay", class_1311.field_6294, 0.35F, 0.6F);
	public static final class_1299<class_1314> field_6140 = creature("iron_golem", class_1311.field_17715, 1.4F, 2.7F);
	private final class_4049<T> factory;
	private final class_1311 category;
	private final class_4048 dimensions;
	private final boolean serialize;
	private final boolean fireImmune;
	private String descriptionId;

	public class_1299(class_4049<T> factory, class_1311 category, class_4048 dimensions, boolean serialize, boolean fireImmune) {
		this.factory = factory;
		this.category = category;
		this.dimensions = dimensions;
		this.serialize = serialize;
		this.fireImmune = fireImmune;
	}

	private static <T extends class_1297> class_1299<T> register(String id, class_1300<?> builder) {
		return class_2378.register(class_7923.field_41177, new class_2960(id), builder.method_5905(id));
	}

	/**
	 * Every mob registered through here is a bare anonymous subclass with no behaviour of its own,
	 * unlike the game, where zombie, skeleton, spider and the rest each have their own entity
	 * class.
	 */
	private static class_1299<class_1588> monster(String id, float width, float height) {
		return register(id, class_1300.method_5903((t, l) -> new class_1588(t, l) {}, class_1311.field_6302).method_17687(width, height));
	}

	private static class_1299<class_1429> animal(String id, float width, float height) {
		return register(id, class_1300.method_5903((t, l) -> new class_1429(t, l) {}, class_1311.field_6294).method_17687(width, height));
	}

	/**
	 * All five horse kinds share one generic class and one fixed size in this stub, while the game
	 * gives each kind its own class.
	 */
	private static class_1299<class_1496> horse(String id) {
		return register(id, class_1300.method_5903((t, l) -> new class_1496(t, l) {}, class_1311.field_6294).method_17687(1.3964844F, 1.6F));
	}

	private static class_1299<class_1314> creature(String id, class_1311 category, float width, float height) {
		return register(id, class_1300.method_5903((t, l) -> new class_1314(t, l) {}, category).method_17687(width, height));
	}

	public static class_2960 method_5890(class_1299<?> type) { return class_7923.field_41177.method_10221(type); }

	public static Optional<class_1299<?>> method_5898(String id) {
		class_2960 key = class_2960.method_12829(id);
		return key != null && class_7923.field_41177.containsKey(key) ? Optional.of(class_7923.field_41177.method_10223(key)) : Optional.empty();
	}

	@Nullable
	public T method_5883(class_1937 level) { return factory.create(this, level); }

	/**
	 * An unknown id gives an empty result here with nothing logged, whereas the game logs a
	 * warning that it is skipping the entity.
	 */
	public static Optional<class_1297> loadEntity(class_2487 tag, class_1937 level) {
		return method_5898(tag.method_10558("id")).map(type -> type.method_5883(level)).map(entity -> {
			entity.method_5651(tag);
			return entity;
		});
	}

	@Nullable
	public static class_1297 method_17842(class_2487 tag, class_1937 level, Function<class_1297, class_1297> onLoaded) {
		return loadEntity(tag, level).map(onLoaded).map(entity -> {
			if (tag.method_10573("Passengers", 9)) {
				class_2499 list = tag.method_10554("Passengers", 10);
				for (int i = 0; i < list.size(); i++) {
					class_1297 passenger = method_17842(list.getCompound(i), level, onLoaded);
					// Passengers mount with a plain startRiding call here, while the game forces
					// the mount so the vehicle's own checks cannot refuse it.
					if (passenger != null) passenger.startRiding(entity);
				}
			}
			return entity;
		}).orElse(null);
	}

	public String method_35050() { return method_5890(this).method_12832(); }

	public class_238 method_17683(double x, double y, double z) { return dimensions.makeBoundingBox(x, y, z); }

	public class_4048 method_18386() { return dimensions; }

	public class_1311 method_5891() { return category; }

	public boolean canSerialize() { return serialize; }

	public boolean fireImmune() { return fireImmune; }

	public boolean method_20210(class_6862<class_1299<?>> tag) { return class_7923.field_41177.holderOf(this).isIn(tag); }

	public String getDescriptionId() {
		if (descriptionId == null) {
			class_2960 key = method_5890(this);
			descriptionId = key == null ? "entity.unregistered" : "entity." + key.method_12836() + "." + key.method_12832().replace('/', '.');
		}
		return descriptionId;
	}

	@Override
	public String toString() {
		class_2960 key = class_7923.field_41177.method_10221(this);
		return key == null ? "EntityType[unregistered]" : key.toString();
	}

	@SuppressWarnings("rawtypes")
	public interface class_4049<T extends class_1297> {
		@Nullable
		T create(class_1299 type, class_1937 level);
	}

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private final class_1311 category;
		private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);
		private boolean serialize = true;
		private boolean fireImmune;

		private class_1300(class_4049<T> factory, class_1311 category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 category) { return new class_1300<>(factory, category); }

		public static <T extends class_1297> class_1300<T> noFactory(class_1311 category) { return new class_1300<>((type, level) -> null, category); }

		public class_1300<T> method_17687(float width, float height) {
			this.dimensions = class_4048.method_18384(width, height);
			return this;
		}

		public class_1300<T> method_5904() {
			this.serialize = false;
			return this;
		}

		public class_1300<T> method_19947() {
			this.fireImmune = true;
			return this;
		}

		/**
		 * The tracking range here, and the update interval in the next method, are ignored,
		 * whereas the game stores both on the built type.
		 */
		public class_1300<T> method_27299(int range) { return this; }

		public class_1300<T> method_27300(int interval) { return this; }

		/**
		 * Only these five settings reach the built type, and the id is not checked against the
		 * data fixer as the game does for serialized types.
		 */
		@SuppressWarnings("unchecked")
		public <X extends class_1297> class_1299<X> method_5905(String id) { return new class_1299<>((class_4049<X>) factory, category, dimensions, serialize, fireImmune); }
	}
}
