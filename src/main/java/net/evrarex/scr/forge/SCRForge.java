package net.evrarex.scr.forge;

import dev.architectury.platform.forge.EventBuses;

import net.evrarex.scr.SCRJCraftMenu;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.forge.SCRForgeClient;
import net.evrarex.scr.registry.SCRItems;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge entry point: joins Architectury's event bus, initialises the
 * common mod, registers the loot modifier codec, the creative tab
 * contents, the menu and the client front.
 */
@Mod("jcraft_scr")
public final class SCRForge {

    public SCRForge(FMLJavaModLoadingContext context) {
        // This must come before SCRMod.init, because Architectury registrations made during init
        // look up this mod's event bus.
        EventBuses.registerModEventBus("jcraft_scr", context.getModEventBus());
        SCRMod.init();
        // The deferred register has to be attached to the mod bus during construction, before the
        // registry events fire.
        SCRLoot.REGISTRY.register(context.getModEventBus());
        context.getModEventBus().addListener(SCRForge::addToCreativeTab);
        SCRJCraftMenu.register();
        // The supplier-of-runnable indirection keeps SCRForgeClient from being loaded on a
        // dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> SCRForgeClient::init);
    }

    /** Adds the mod's items to its own creative tab. */
    private static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Every tab's build event reaches this listener, and the key check keeps the items out of
        // all other tabs.
        if (event.getTabKey().method_29177().equals(SCRMod.CREATIVE_TAB)) {
            event.method_45421(SCRItems.REQUIEM_ARROW.get());
            event.method_45421(SCRItems.PASSIONE_COMPUTER.get());
        }
    }
}
