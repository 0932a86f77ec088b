// Stand-in for the game's mob effects (MobEffects), registered in the mob effect registry.
package net.minecraft;

/**
 * Only nine of the game's mob effects are defined and registered in this stub.
 */
public final class class_1294 {
	public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x5A6C81).method_5566(class_5134.field_23719, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, class_1322.class_1323.field_6331));
	public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB) {
		@Override
		public boolean method_5552(int duration, int amplifier) { return duration % Math.max(1, 50 >> amplifier) == 0; }

		@Override
		public void method_5572(class_1309 entity, int amplifier) { entity.method_6025(1.0F); }
	});
	public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 0x99453A));
	public static final class_1291 FIRE_RESISTANCE = register("fire_resistance", new class_1291(class_4081.field_18271, 0xE49A3A));
	public static final class_1291 field_5912 = register("glowing", new class_1291(class_4081.NEUTRAL, 0x94A061));
	public static final class_1291 field_5916 = register("nausea", new class_1291(class_4081.field_18272, 0x551D4A));
	public static final class_1291 field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23));
	public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272, 0x87A363) {
		@Override
		public boolean method_5552(int duration, int amplifier) { return duration % Math.max(1, 25 >> amplifier) == 0; }

		@Override
		public void method_5572(class_1309 entity, int amplifier) {
			if (entity.method_6032() > 1.0F) entity.method_5643(entity.method_48923().method_48831(), 1.0F);
		}
	});
	public static final class_1291 field_38092 = register("darkness", new class_1291(class_4081.field_18272, 0x292721));

	private static class_1291 register(String id, class_1291 effect) { return class_2378.register(class_7923.MOB_EFFECTS, new class_2960(id), effect); }
}
