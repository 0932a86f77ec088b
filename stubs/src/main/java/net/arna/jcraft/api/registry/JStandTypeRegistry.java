// Stand-in for JC's stand-type registry: none plus the JC stands this add-on names.
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.entity.stand.GoldExperienceRequiemEntity;
import net.arna.jcraft.common.entity.stand.KingCrimsonEntity;
import net.arna.jcraft.common.entity.stand.SilverChariotEntity;
import net.minecraft.class_2561;

public final class JStandTypeRegistry {
	public static final DeferredRegister<StandType> REGISTRY = DeferredRegister.create(JCraft.MOD_ID, JRegistries.STAND_TYPE_REGISTRY_KEY);
	public static final RegistrySupplier<StandType> NONE = REGISTRY.register("none",
			() -> StandType.of(JCraft.id("none"), null, StandData.builder().info(StandInfo.builder().name(class_2561.method_43471("stand.jcraft.none")).build()).build()));
	public static final RegistrySupplier<StandType> SILVER_CHARIOT = REGISTRY.register("silver_chariot",
			() -> StandType.of(JCraft.id("silver_chariot"), JEntityTypeRegistry.SILVER_CHARIOT, SilverChariotEntity.DATA));
	public static final RegistrySupplier<StandType> KING_CRIMSON = REGISTRY.register("king_crimson",
			() -> StandType.of(JCraft.id("king_crimson"), JEntityTypeRegistry.KING_CRIMSON, KingCrimsonEntity.DATA));
	public static final RegistrySupplier<StandType> GOLD_EXPERIENCE_REQUIEM = REGISTRY.register("gold_experience_requiem",
			() -> StandType.of(JCraft.id("gold_experience_requiem"), JEntityTypeRegistry.GOLD_EXPERIENCE_REQUIEM, GoldExperienceRequiemEntity.DATA));
}
