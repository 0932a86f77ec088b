/*
 * Drives the mod's config screen the way a user would, through the screen factory Forge returns
 * for the mod id, with MODS as the parent screen. open sets the screen and paints one frame so
 * widget positions are known; click sends a press and a release at a point; type clicks into a
 * box, deletes with backspace and types new text. Tests click Done or Cancel by position, then
 * compare the current screen, the live config value and the TOML file. Each test restores and
 * saves the original value at the end.
 */
package net.evrarex.scr.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.platform.Platform;
import java.nio.file.Files;
import java.util.List;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.client.SCRConfigScreen;
import net.evrarex.scr.test.Frames;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_437;
import net.minecraftforge.client.ConfigScreenHandler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;

/** Job 9: SCRConfigScreen as the mod's config screen (the factory SCRForgeClient registers): edit the boss health, Done validates and saves the TOML, Cancel leaves it; the wheel brings a lower row into reach. */
@EnabledIfSystemProperty(named = "scr.loader", matches = "forge")
class ForgeConfigScreenTest {
	/**
	 * The parent screen: returning to this exact instance is how the tests see that the config
	 * screen closed.
	 */
	static final class_437 MODS = new class_437(class_2561.method_43470("Mods")) {};

	static class_437 open() {
		class_310 mc = class_310.method_1551();
		mc.method_1507(ConfigScreenHandler.getScreenFactoryFor("jcraft_scr").orElseThrow().apply(mc, MODS));
		// Painting one frame sets widget positions before click reads them from a box.
		Frames.paint(0, 0);
		return mc.field_1755;
	}

	static void click(class_437 s, double x, double y) {
		s.method_25402(x, y, 0);
		s.mouseReleased(x, y, 0);
	}

	static void typeHealth(class_437 s, String text) {
		// The path is the screen's first child (the list), that list's second row, and the row's
		// first widget: the boss health box.
		type(s, (class_339) ((class_4069) ((class_4069) s.method_25396().get(0)).method_25396().get(1)).method_25396().get(0), text);
	}

	static void type(class_437 s, class_339 box, String text) {
		click(s, box.method_46426() + 2, box.method_46427() + 2);
		// Key code 259 is GLFW's backspace; four presses clear the old value only when it has four
		// characters or fewer.
		for (int i = 0; i < 4; i++) s.method_25404(259, 0, 0);
		for (char c : text.toCharArray()) s.charTyped(c, 0);
	}

	static String toml() throws Exception { return toml("common"); }

	/**
	 * Files are named jcraft_scr-<side>.toml, so the no-argument form reads the common file, while
	 * fog settings live in the client file.
	 */
	static String toml(String side) throws Exception { return Files.readString(Platform.getConfigFolder().resolve("jcraft_scr-" + side + ".toml")); }

	@Test
	void doneSavesValidEditsAndCancelDropsThem() throws Exception {
		TestGame.joinClient("ForgeConfig9");
		class_437 screen = open();
		assertTrue(screen instanceof SCRConfigScreen);
		// Done sits at (w / 2 + 60, h - 20) and Cancel at (w / 2 - 45, h - 20); the starting
		// health is saved so it can be restored.
		int w = screen.field_22789, h = screen.field_22790, before = SCRConfig.get(SCRConfig.BOSS_HEALTH);
		// 9999 is out of range, so Done must keep the screen open and leave the value unchanged.
		typeHealth(screen, "9999");
		click(screen, w / 2 + 60, h - 20);
		assertSame(screen, class_310.method_1551().field_1755, "out of range: Done keeps the screen open");
		assertEquals(before, SCRConfig.get(SCRConfig.BOSS_HEALTH));
		typeHealth(screen, "777");
		click(screen, w / 2 + 60, h - 20);
		assertSame(MODS, class_310.method_1551().field_1755, "back to the mods list");
		assertEquals(777, SCRConfig.get(SCRConfig.BOSS_HEALTH));
		assertTrue(toml().contains("\thealth = 777\n"), "saved");

		// A fresh screen is opened; w and h from the first one still apply because the window is
		// the same size.
		typeHealth(screen = open(), "600");
		click(screen, w / 2 - 45, h - 20);
		assertSame(MODS, class_310.method_1551().field_1755);
		assertEquals(777, SCRConfig.get(SCRConfig.BOSS_HEALTH));
		assertTrue(toml().contains("\thealth = 777\n"), "Cancel writes nothing");
		// Restoring and saving puts the original health back into the TOML for later tests.
		SCRConfig.BOSS_HEALTH.set(before);
		SCRConfig.COMMON_SPEC.save();
		class_310.method_1551().method_1507(null);
	}

	@Test
	void wheelScrollsToALowerRowThatDoneSaves() throws Exception {
		TestGame.joinClient("ForgeConfig9");
		class_437 screen = open();
		int w = screen.field_22789, h = screen.field_22790, before = SCRConfig.get(SCRConfig.FOG_DISTANCE);
		class_2561 label = class_2561.method_43471("config.jcraft_scr.fog.distance");
		// The loop below walks these rows until one whose first child is a widget with the fog
		// distance label; if no row matches, get eventually throws.
		List<? extends class_364> rows = ((class_4069) screen.method_25396().get(0)).method_25396();
		int index = 0;
		while (!(((class_4069) rows.get(index)).method_25396().stream().findFirst().orElse(null) instanceof class_339 widget && label.equals(widget.method_25369()))) index++;
		class_339 box = (class_339) ((class_4069) rows.get(index)).method_25396().get(0);
		// A wheel notch scrolls half a 24-px row: 2 x index notches bring the row to the top.
		for (int i = 0; i < 2 * index; i++) screen.method_25401(w / 2, h / 2, -1);
		Frames.paint(0, 0);
		// The row must end up between y 34 and h - 36 to be reachable.
		assertTrue(box.method_46427() >= 34 && box.method_46427() < h - 36, "fog.distance scrolled into the list: " + box.method_46427());
		type(screen, box, "48");
		click(screen, w / 2 + 60, h - 20);
		assertSame(MODS, class_310.method_1551().field_1755);
		assertEquals(48, SCRConfig.get(SCRConfig.FOG_DISTANCE));
		assertTrue(toml("client").contains("\tdistance = 48\n"), "saved");
		SCRConfig.FOG_DISTANCE.set(before);
		SCRConfig.CLIENT_SPEC.save();
		class_310.method_1551().method_1507(null);
	}
}
