package net.evrarex.scr;

import com.mojang.logging.LogUtils;

import dev.architectury.event.events.common.TickEvent;

import net.evrarex.scr.mixin.RangedAttributeAccessor;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCRBlocks;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRMoveActionTypes;
import net.evrarex.scr.registry.SCRMoveTypes;
import net.evrarex.scr.registry.SCRParticles;
import net.evrarex.scr.registry.SCRSounds;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.registry.SCRTriggers;
import net.evrarex.scr.registry.SCRWorldgen;
import net.evrarex.scr.shelter.TurtleShelter;
import net.minecraft.class_1329;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.slf4j.Logger;

public final class SCRMod {
	
	public static final String MOD_ID = "jcraft_scr";
	public static final Logger LOGGER = LogUtils.getLogger();

	private SCRMod() {}

	public static void init()
	{
		// Register all our stuff
		SCREntityTypes.REGISTRY.register();
		SCRStandTypes.REGISTRY.register();
		SCRMoveActionTypes.REGISTRY.register();
		SCRMoveTypes.REGISTRY.register();
		SCRParticles.REGISTRY.register();
		SCRSounds.REGISTRY.register();
		SCREffects.REGISTRY.register();
		SCRBlocks.REGISTRY.register();
		SCRBlocks.ENTITIES.register();
		SCRItems.REGISTRY.register();
		SCRWorldgen.STRUCTURE_TYPES.register();
		SCRWorldgen.PIECE_TYPES.register();
		SCRTriggers.register();
		// Turtle shelter server tick.
		TickEvent.SERVER_POST.register(TurtleShelter::onServerTick);

		// Register entity attributes.
		SCREntityTypes.registerAttributes();

		// Common network setup.
		SCRNet.registerCommon();

		// Raise the max health attribute cap to 100000.
		class_1329 maxHealth = (class_1329) class_5134.field_23716;
		// This only raises the cap; a cap already at or above 100000 is left as it is.
		if (maxHealth.method_35062() < 100000d) {
			((RangedAttributeAccessor) maxHealth).jcraft_scr$setMaxValue(100000d);
		}
	}

	/** JCraft's general creative tab. */
	public static final class_2960 CREATIVE_TAB = new class_2960("jcraft", "general");

	/** -Dscr.autotest promotes the ability log from DEBUG to INFO. */
	private static final boolean AUTOTEST = System.getProperty("scr.autotest") != null;

	/** Ability log: DEBUG normally, INFO under autotest. */
	public static void ability(String message, Object... args) {
		if (AUTOTEST) {
			// The prefix is joined to the pattern, so SLF4J {} placeholders in the message still
			// take args.
			LOGGER.info("[SCR] " + message, args);
		} else {
			LOGGER.debug("[SCR] " + message, args);
		}
	}

	/**
	 * Our {@link class_2960}.
	 * @param path The path.
	 * @return The combined identifier {@code jcraft_scr:path}.
	 */
	public static class_2960 id(final String path) {
		return new class_2960(MOD_ID, path);
	}
}
