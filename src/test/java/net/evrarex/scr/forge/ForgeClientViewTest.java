/*
 * Exercises the Forge client view handlers on a live world. The first test deletes a saved map
 * region file and joins a player far out at x -60900.5. It then spawns a Diavolo and a pig nearby,
 * disguises both as Coco Jumbo, sends a fog, and after 30 ticks reads the render system's fog
 * state and the entity renderer's draw log; leaving the player must write the region file again.
 * The second test shows a Requiem-keyed boss bar and a plain one, then reads HUD pixels at two
 * window sizes to check the bar spacing and where the minimap sits.
 */
package net.evrarex.scr.forge;

import static net.evrarex.scr.test.Frames.BLANK;
import static net.evrarex.scr.test.Frames.count;
import static net.evrarex.scr.test.Frames.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.boss.DiavoloEntity;
import net.evrarex.scr.client.SCRDisguises;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1259;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_4543;
import net.minecraft.client.main.IntegratedClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;

/** The Forge route of client/forge/SCRForgeClientEvents: jobs 62 (fog), 64 (disguise rendering), 68 with 67 (boss bars, the minimap under them) and 70 (chunk loads recorded). */
@EnabledIfSystemProperty(named = "scr.loader", matches = "forge")
class ForgeClientViewTest {
	@Test
	void fogDisguisesAndTheMapRecordFollowTheirEvents() throws Exception {
		// The path joins the working directory, the hex of the hashed world seed and the region
		// name; -60900.5 / 256 floors to -238, matching the file name for the player's position
		// below.
		Path region = Path.of(System.getProperty("user.dir"), "jcraft_scr", "map", "world_" + Long.toHexString(class_4543.hashSeed(TestGame.server().seed())), "minecraft_overworld", "-238_0.png");
		// The file is deleted first, so the closing exists check only passes if this run wrote it.
		Files.deleteIfExists(region);
		class_3222 p = TestGame.join("ForgeView");
		p.method_5808(-60900.5, 64, 0.5, 0f, 0f);
		// The player is placed before the client joins, so the client's chunk loads fall in that
		// region.
		IntegratedClient.join(TestGame.server(), p);
		DiavoloEntity diavolo = SCREntityTypes.DIAVOLO.get().method_5883(p.method_51469());
		diavolo.method_5814(p.method_23317(), p.method_23318(), p.method_23321() + 4);
		p.method_51469().method_8649(diavolo);
		class_1297 pig = class_1299.field_6093.method_5883(p.method_51469());
		pig.method_5814(p.method_23317() + 2, p.method_23318(), p.method_23321() + 4);
		p.method_51469().method_8649(pig);
		TestGame.tick(1);
		class_310 mc = class_310.method_1551();
		mc.beginFrame(0f);
		// The fog colour before any fog packet is kept, so the tint check has a baseline.
		float[] plain = RenderSystem.getShaderFogColor();
		SCRNet.sendDisguise(p.method_51469(), diavolo, SCREntityTypes.COCO_JUMBO.get());
		SCRNet.sendDisguise(p.method_51469(), pig, SCREntityTypes.COCO_JUMBO.get());
		SCRNet.sendFog(p.method_51469(), p.method_19538(), 20f, 200);
		TestGame.tick(30);
		// The draw log is cleared, so the size check counts only the next frame's entities: the
		// Diavolo and the pig, each drawn as the disguise.
		mc.method_1561().drawn().clear();
		mc.beginFrame(0f);
		assertEquals(0f, RenderSystem.getShaderFogStart(), 1e-4);
		assertEquals((float) SCRConfig.get(SCRConfig.FOG_DISTANCE), RenderSystem.getShaderFogEnd(), 1e-4, "RenderFog");
		assertNotEquals(plain[2], RenderSystem.getShaderFogColor()[2], "ComputeFogColor tints it");
		assertEquals(2, mc.method_1561().drawn().size(), mc.method_1561().drawn().toString());
		assertTrue(mc.method_1561().drawn().stream().allMatch(drawn -> drawn.startsWith("jcraft_scr:coco_jumbo#")), "RenderLivingEvent.Pre draws the look instead, for the pig's default renderer too");
		// Both disguises are cleared and both mobs discarded before the player leaves, so they do
		// not remain for other tests.
		SCRDisguises.set(diavolo.method_5628(), null);
		SCRDisguises.set(pig.method_5628(), null);
		diavolo.method_31472();
		pig.method_31472();
		TestGame.server().leavePlayer(p);
		assertTrue(Files.exists(region), "client chunk loads painted and saved");
	}

	@Test
	void styledBarsStepTheOthersDownAndTheMinimapSitsBelowThem() {
		class_3222 p = TestGame.joinClient("ForgeBars");
		class_310 mc = class_310.method_1551();
		// The first bar carries the Requiem boss translation key and the second a literal name,
		// giving one styled bar and one ordinary bar.
		class_3213 requiem = new class_3213(class_2561.method_43471("entity.jcraft_scr.requiem_boss"), class_1259.class_1260.PINK, class_1259.class_1261.field_5795);
		class_3213 plain = new class_3213(class_2561.method_43470("Plain"), class_1259.class_1260.PINK, class_1259.class_1261.field_5795);
		requiem.method_14088(p);
		plain.method_14088(p);
		p.method_31548().method_5447(20, new class_1799(SCRItems.PASSIONE_COMPUTER.get()));
		TestGame.tick(1);
		BufferedImage hud = paint(0, 0);
		// The two pixels on row 9 place the texture's edge between columns 106 and 107.
		assertEquals(BLANK, hud.getRGB(107, 9), "Requiem's texture, 15 left of the bar");
		assertNotEquals(BLANK, hud.getRGB(106, 9));
		// Columns 122 to 304 and rows 30 to 39 are where the plain bar's white name must appear
		// after being pushed down.
		assertTrue(count(hud, 122, 30, 304, 39, 0xFFFFFFFF) > 0, "the plain bar's name, 19 + 8 lower");
		try {
			// At 640x480 the minimap must sit below both bars, with its edge at the boundary
			// between rows 47 and 48.
			mc.method_22683().resize(640, 480);
			// The first paint after the resize is discarded, and only the second frame is checked.
			paint(0, 0);
			hud = paint(0, 0);
			assertEquals(BLANK, hud.getRGB(220, 48), "map under the bars: 39 + 5 + 4");
			assertNotEquals(BLANK, hud.getRGB(220, 47));
		} finally {
			// The finally block restores the 854x480 window, removes both bars and removes the
			// player even if an assertion above fails.
			mc.method_22683().resize(854, 480);
			requiem.method_14089(p);
			plain.method_14089(p);
			TestGame.server().leavePlayer(p);
		}
	}
}
