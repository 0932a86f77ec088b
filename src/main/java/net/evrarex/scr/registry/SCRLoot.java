/*
 * Registers one Forge global loot modifier type under the mod's namespace. Forge decodes each
 * data-pack modifier of type add_item_chance with CODEC, then calls doApply on loot rolls that
 * pass its conditions, adding the configured item when the table is listed and a random draw falls
 * under the chance. REGISTRY has an effect only once attached to the mod event bus.
 */
package net.evrarex.scr.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Global loot modifier serializers.
 */
public final class SCRLoot {

	public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY =
			DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "jcraft_scr");

	public static final RegistryObject<Codec<AddItemChance>> ADD_ITEM_CHANCE =
			REGISTRY.register("add_item_chance", () -> AddItemChance.CODEC);

	private SCRLoot() {
	}

	/** Adds a fixed item with a fixed chance to the listed loot tables. */
	public static final class AddItemChance extends LootModifier {
		/**
		 * codecStart reads the inherited conditions; the item, chance and tables fields follow in
		 * constructor order, which apply relies on.
		 */
		public static final Codec<AddItemChance> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
				.and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
				.and(Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance))
				.and(ResourceLocation.f_135803_.listOf().fieldOf("tables").forGetter(m -> m.tables))
				.apply(inst, AddItemChance::new));

		private final Item item;
		private final float chance;
		private final List<ResourceLocation> tables;

		public AddItemChance(LootItemCondition[] conditions, Item item, float chance,
				List<ResourceLocation> tables) {
			super(conditions);
			this.item = item;
			this.chance = chance;
			this.tables = tables;
		}

		@Override
		protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
			// nextFloat lies in [0, 1), so a chance of 0.25 adds the item on about one roll in
			// four, 0 or less never does and 1 or more always does; an empty tables list never
			// matches.
			if (this.tables.contains(context.getQueriedLootTableId())
					&& context.m_230907_().m_188501_() < this.chance) {
				loot.add(new ItemStack(this.item));
			}
			return loot;
		}

		@Override
		public Codec<? extends IGlobalLootModifier> codec() {
			// The registry object holds the codec only after registration has run.
			return ADD_ITEM_CHANCE.get();
		}
	}
}
