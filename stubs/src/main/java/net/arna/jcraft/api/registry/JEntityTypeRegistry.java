// Stand-in for JC's entity types: its stands and the tossed-item projectile.
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.common.entity.projectile.ItemTossProjectile;
import net.arna.jcraft.common.entity.stand.GoldExperienceRequiemEntity;
import net.arna.jcraft.common.entity.stand.KingCrimsonEntity;
import net.arna.jcraft.common.entity.stand.SilverChariotEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_7924;

public final class JEntityTypeRegistry {
	public static final DeferredRegister<class_1299<?>> REGISTRY = DeferredRegister.create(JCraft.MOD_ID, class_7924.field_41266);
	public static final RegistrySupplier<class_1299<SilverChariotEntity>> SILVER_CHARIOT = REGISTRY.register("silver_chariot",
			() -> class_1299.class_1300.<SilverChariotEntity>method_5903((type, level) -> new SilverChariotEntity(level), class_1311.field_17715)
					.method_17687(0.6f, 1.8f).method_5905("silver_chariot"));
	public static final RegistrySupplier<class_1299<KingCrimsonEntity>> KING_CRIMSON = REGISTRY.register("king_crimson",
			() -> class_1299.class_1300.<KingCrimsonEntity>method_5903((type, level) -> new KingCrimsonEntity(level), class_1311.field_17715)
					.method_17687(0.6f, 1.9f).method_5905("king_crimson"));
	public static final RegistrySupplier<class_1299<GoldExperienceRequiemEntity>> GOLD_EXPERIENCE_REQUIEM = REGISTRY.register("gold_experience_requiem",
			() -> class_1299.class_1300.<GoldExperienceRequiemEntity>method_5903((type, level) -> new GoldExperienceRequiemEntity(level), class_1311.field_17715)
					.method_17687(0.6f, 1.9f).method_5905("gold_experience_requiem"));
	public static final RegistrySupplier<class_1299<ItemTossProjectile>> ITEM_TOSS = REGISTRY.register("item_toss",
			() -> class_1299.class_1300.<ItemTossProjectile>method_5903(ItemTossProjectile::new, class_1311.field_17715)
					.method_17687(0.25f, 0.25f).method_5905("item_toss"));
}
