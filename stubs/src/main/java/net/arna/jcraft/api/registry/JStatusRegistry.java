// Stand-in for JC's status effects: STANDLESS keeps its bearer from having a stand out.
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_7924;

public final class JStatusRegistry {
	public static final DeferredRegister<class_1291> REGISTRY = DeferredRegister.create(JCraft.MOD_ID, class_7924.field_41208);
	public static final RegistrySupplier<class_1291> STANDLESS = REGISTRY.register("standless", () -> new class_1291(class_4081.field_18272, 0x4a4a4a) {
		@Override
		public boolean method_5552(int duration, int amplifier) { return true; }

		@Override
		public void method_5572(class_1309 entity, int amplifier) {
			StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(entity).getStand();
			if (stand != null && !entity.method_37908().field_9236) stand.desummon();
		}
	});
}
