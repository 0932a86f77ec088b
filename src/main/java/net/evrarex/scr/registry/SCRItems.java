/*
 * Registers the mod's items in a jcraft_scr deferred register: two arrow items and the item form
 * of the Passione computer block. All three settings chains pass 1 to method_7889. The arrows
 * share one class_1814 constant and an extra method_24359 call, while the computer item uses a
 * different class_1814 constant. The computer supplier calls SCRBlocks.PASSIONE_COMPUTER.get(), so
 * the block register must be processed before this one.
 */
package net.evrarex.scr.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.item.PassioneComputerItem;
import net.evrarex.scr.item.RequiemArrowItem;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_7924;

/** Item registrations. */
public interface SCRItems {

    DeferredRegister<class_1792> REGISTRY =
            DeferredRegister.create("jcraft_scr", class_7924.field_41197);

    /**
     * The two arrow entries differ only in their registry name and item class.
     */
    RegistrySupplier<class_1792> REQUIEM_ARROW = REGISTRY.register(
            "requiem_arrow",
            () -> new RequiemArrowItem(new class_1792.class_1793()
                    .method_7889(1).method_7894(class_1814.field_8904).method_24359()));

    RegistrySupplier<class_1792> BOSS_ARROW = REGISTRY.register(
            "boss_arrow",
            () -> new BossArrowItem(new class_1792.class_1793()
                    .method_7889(1).method_7894(class_1814.field_8904).method_24359()));

    /** Block item for the Passione computer. */
    RegistrySupplier<class_1792> PASSIONE_COMPUTER = REGISTRY.register(
            "passione_computer",
            () -> new PassioneComputerItem(SCRBlocks.PASSIONE_COMPUTER.get(),
                    new class_1792.class_1793()
                            .method_7889(1).method_7894(class_1814.field_8903)));
}
