// Stand-in for JC's item registry: the JC items this add-on reads (requiem arrow, stand disc, upgrade materials) and JC's creative tab.
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.arna.jcraft.JCraft;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_7924;

public final class JItemRegistry {
	public static final DeferredRegister<class_1792> REGISTRY = DeferredRegister.create(JCraft.MOD_ID, class_7924.field_41197);
	public static final RegistrySupplier<class_1792> REQUIEM_ARROW = item("requiem_arrow", 1);
	public static final RegistrySupplier<class_1792> STAND_DISC = item("stand_disc", 1);
	public static final RegistrySupplier<class_1792> STELLAR_IRON_INGOT = item("stellar_iron_ingot", 64);
	public static final RegistrySupplier<class_1792> STAND_ARROWHEAD = item("stand_arrowhead", 64);
	public static final RegistrySupplier<class_1792> REQUIEM_RUBY = item("requiem_ruby", 64);
	public static final DeferredRegister<class_1761> TABS = DeferredRegister.create(JCraft.MOD_ID, class_7924.field_44688);
	public static final RegistrySupplier<class_1761> GENERAL = TABS.register("general", class_1761::new);

	private static RegistrySupplier<class_1792> item(String name, int maxStack) {
		return REGISTRY.register(name, () -> new class_1792(new class_1792.class_1793().method_7889(maxStack)));
	}
}
