// Stand-in for Forge's conditional loot modifier (LootModifier): applies only when all its conditions pass; its codec starts with the "conditions" list (minecraft:random_chance conditions).
package net.minecraftforge.common.loot;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5341;

public abstract class LootModifier implements IGlobalLootModifier {
	private static final class_2960 RANDOM_CHANCE = new class_2960("minecraft", "random_chance");
	/**
	 * Only minecraft:random_chance decodes here, and every condition encodes under that type,
	 * while Forge's codec covers every registered loot condition type.
	 */
	private static final Codec<class_5341[]> CONDITIONS = class_2960.field_25139.<class_5341>dispatch("condition", condition -> RANDOM_CHANCE,
			type -> type.equals(RANDOM_CHANCE) ? Codec.FLOAT.fieldOf("chance").xmap(ChanceCondition::new, ChanceCondition::chance).codec() : null).listOf()
			.xmap(list -> list.toArray(new class_5341[0]), List::of);
	protected final class_5341[] conditions;

	protected LootModifier(class_5341[] conditionsIn) { this.conditions = conditionsIn; }

	protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, class_5341[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(CONDITIONS.fieldOf("conditions").forGetter(modifier -> modifier.conditions));
	}

	@Override
	public final ObjectArrayList<class_1799> apply(ObjectArrayList<class_1799> generatedLoot, class_47 context) {
		for (class_5341 condition : conditions) if (!condition.test(context)) return generatedLoot;
		return doApply(generatedLoot, context);
	}

	protected abstract ObjectArrayList<class_1799> doApply(ObjectArrayList<class_1799> generatedLoot, class_47 context);

	private record ChanceCondition(float chance) implements class_5341 {
		@Override
		public boolean test(class_47 context) { return context.method_294().method_43057() < chance; }
	}
}
