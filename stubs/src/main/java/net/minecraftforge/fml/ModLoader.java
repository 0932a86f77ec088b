// Stand-in for Forge's mod loader (ModLoader): constructs the @Mod classes with their contexts, registers the event bus subscribers for the running side, posts the mod-bus lifecycle events.
package net.minecraftforge.fml;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
	private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

	/**
	 * Forge constructs mods in parallel stages, but this stub does all loading in order on the
	 * calling thread.
	 */
	public static void load(List<String> modClasses, List<String> subscribers) throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (String name : modClasses) {
			Class<?> type = Class.forName(name, true, loader);
			FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
			MOD_BUSES.put(type.getAnnotation(Mod.class).value(), context.getModEventBus());
			System.out.println("[launcher] mod " + type.getAnnotation(Mod.class).value() + ": " + name);
			ModLoadingContext.activate(type.getAnnotation(Mod.class).value());
			try {
				Constructor<?> withContext = Arrays.stream(type.getConstructors()).filter(c -> c.getParameterCount() == 1).findFirst().orElse(null);
				if (withContext != null) withContext.newInstance(context);
				else type.getConstructor().newInstance();
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof Exception ex ? ex : e;
			} finally {
				ModLoadingContext.activate(null);
			}
		}
		for (String name : subscribers) {
			Class<?> type = Class.forName(name, true, loader);
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (!Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
			IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUSES.get(subscriber.modid()) : MinecraftForge.EVENT_BUS;
			if (bus == null) throw new IllegalStateException(name + " subscribes to the bus of mod " + subscriber.modid() + ", which is not loaded");
			bus.register(type);
			System.out.println("[launcher] subscriber " + subscriber.bus() + ": " + name);
		}
		// Forge posts a RegisterEvent once for each registry, naming that registry's key, but this
		// stub posts one keyless event to every mod bus.
		postEvent(new RegisterEvent());
		postEvent(new FMLCommonSetupEvent());
		if (FMLEnvironment.dist == Dist.CLIENT) postEvent(new FMLClientSetupEvent());
	}

	public static void postEvent(Event event) {
		for (IEventBus bus : MOD_BUSES.values()) bus.post(event);
	}
}
