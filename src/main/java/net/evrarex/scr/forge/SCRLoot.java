/*
 * Defines and registers a global loot modifier that appends one stack of a configured item, with a
 * configured chance, to loot rolled from listed tables. The codec reads conditions, item, chance
 * and tables from the modifier's data, and doApply runs on every loot generation that passes those
 * conditions.
 */
package net.evrarex.scr.forge;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The {@code add_item_chance} global loot modifier: adds an item to the
 * listed loot tables with the given chance.
 */
public final class SCRLoot {

    /**
     * Must be attached to the mod event bus, as the entry point does, before ADD_ITEM_CHANCE.get()
     * can resolve.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "jcraft_scr");

    public static final RegistryObject<Codec<AddItemChance>> ADD_ITEM_CHANCE =
            REGISTRY.register("add_item_chance", () -> AddItemChance.CODEC);

    private SCRLoot() {
    }

    public static final class AddItemChance extends LootModifier {

        /**
         * codecStart supplies the shared conditions field; the order of the group's fields must
         * match the constructor's parameters after conditions.
         */
        public static final Codec<AddItemChance> CODEC =
                RecordCodecBuilder.create(inst -> codecStart(inst).and(inst.group(
                        ForgeRegistries.ITEMS.getCodec()
                                .fieldOf("item").forGetter(m -> m.item),
                        Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance),
                        class_2960.field_25139.listOf()
                                .fieldOf("tables").forGetter(m -> m.tables)
                )).apply(inst, AddItemChance::new));

        private final class_1792 item;
        private final float chance;
        private final List<class_2960> tables;

        public AddItemChance(class_5341[] conditionsIn, class_1792 item, float chance,
                             List<class_2960> tables) {
            super(conditionsIn);
            this.item = item;
            this.chance = chance;
            this.tables = tables;
        }

        @Override
        protected ObjectArrayList<class_1799> doApply(ObjectArrayList<class_1799> generatedLoot,
                                                     class_47 context) {
            // Unlisted tables pass through untouched; an empty tables list means nothing is ever
            // added.
            if (this.tables.contains(context.getQueriedLootTableId())) {
                // A fresh roll from the loot context's random source is made for each matching
                // generation, and the item is added only when it falls below chance.
                if (context.method_294().method_43057() < this.chance) {
                    // A single stack of count one is appended after the table's own drops.
                    generatedLoot.add(new class_1799(this.item));
                }
            }
            // The same list is returned, changed in place, so modifiers that run later see the
            // added item.
            return generatedLoot;
        }

        @Override
        public Codec<? extends IGlobalLootModifier> codec() {
            // Returns the registered codec, so the modifier is serialized through its registry
            // entry.
            return ADD_ITEM_CHANCE.get();
        }
    }
}
