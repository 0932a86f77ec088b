/*
 * Paints frames in first or third person and reads two records: the item renderer's draws and the
 * vertices the frame's buffers received per render type. The first test follows a player's
 * summoned Requiem stand. It checks the held arrow, the geo with an outline pass of equal size,
 * the ground shadow, the limb launch pulling the lowest vertex down, and the fade to half opacity
 * in first person. The second test does the same for the Rome boss, then covers his orbs,
 * Polnareff's props, Coco Jumbo's key and the boss crumbling as he dies. The third runs the Silver
 * Chariot evolving scene and draws a thrown arrow.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.boss.PolnareffEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Frames;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeLayout;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5498;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 71 and 72: the renderers the dispatcher picks for the client's copies, seen in the frame's buffers and item draws (third person unless said). */
class RenderersTest {
	/**
	 * These are the keys as the recorders print them: an item draw as item, display context and
	 * model, and a render type as its name followed by its texture in brackets.
	 */
	static final String ARROW = "jcraft_scr:requiem_arrow field_4315 jcraft_scr:item/requiem_arrow_3d", SCR = "entity_translucent[jcraft_scr:textures/entity/silver_chariot_requiem.png]",
			GLOW = "eyes[jcraft_scr:textures/entity/silver_chariot_requiem_outline.png]";
	final class_310 mc = TestGame.client();

	/** Paints a frame in that camera; the vertices drawn per render type are then in {@link #vertices}. */
	List<String> paint(boolean firstPerson) {
		// The camera is set before painting. The AfterEach puts first person back whichever camera
		// a test used last.
		mc.field_1690.setCameraType(firstPerson ? class_5498.FIRST_PERSON : class_5498.THIRD_PERSON);
		Frames.paint(0, 0);
		return mc.method_1480().drawn();
	}

	/**
	 * Sums the vertex counts of every buffer whose render type prints exactly as type, giving 0
	 * when nothing of that type was drawn.
	 */
	int vertices(String type) {
		return mc.frameBuffers().drawn().entrySet().stream().filter(e -> e.getKey().toString().equals(type)).mapToInt(e -> e.getValue().size()).sum();
	}

	/**
	 * Takes the smallest y (index 1 of each vertex) over the Requiem texture's vertices, or 0 if
	 * there are none. A lower value means some part reached further down.
	 */
	double lowest() { return mc.frameBuffers().drawn().entrySet().stream().filter(e -> e.getKey().toString().equals(SCR)).flatMap(e -> e.getValue().stream()).mapToDouble(v -> v[1]).min().orElse(0); }

	/**
	 * Puts p six blocks along -z from e, at e's height, with yaw 0 toward +z, where e stands. One
	 * tick lets the client see the move.
	 */
	static void facing(class_3222 p, class_1297 e) {
		p.method_5808(e.method_23317(), e.method_23318(), e.method_23321() - 6, 0f, 0f);
		TestGame.tick(1);
	}

	@AfterEach
	void firstPerson() { mc.field_1690.setCameraType(class_5498.FIRST_PERSON); }

	@Test
	void theRequiemStandDrawsItsShadowGlowAndHeldArrowAndFadesForItsUserUpClose() {
		class_3222 p = TestGame.joinClient("Stand71");
		p.method_5808(14000.5, 64, 14000.5, 0f, 0f);
		// A 5x5 floor at y 63 under the player gives the ground shadow a surface to land on.
		for (int i = -2; i <= 2; i++) for (int j = -2; j <= 2; j++) p.method_51469().method_8652(new class_2338(14000 + i, 63, 14000 + j), class_2246.field_10340.method_9564(), 3);
		JComponentPlatformUtils.getStandComponent(p).setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		PlayerInputPacket.send(MoveInputType.SUMMON, true);
		TestGame.tick(2);
		assertTrue(paint(false).contains(ARROW), "the 3D arrow in its left hand, passed on by the item renderer");
		assertTrue(vertices(SCR) > 0, "the geo");
		assertEquals(vertices(SCR), vertices(GLOW), "outline pass of the same bones");
		assertTrue(vertices("entity_translucent_emissive[minecraft:textures/misc/shadow.png]") > 0, "ground shadow");
		// With the user's arrow flag cleared, the stand must stop holding the arrow.
		SilverChariotRequiemEntity.setUserHasArrow(p, false);
		TestGame.tick(1);
		assertFalse(paint(false).stream().anyMatch(ARROW::equals));
		// The lowest point at rest is the baseline that the limb launch must pass by more than 2.
		double rest = lowest();
		PlayerInputPacket.send(MoveInputType.HEAVY, true);
		PlayerInputPacket.send(MoveInputType.HEAVY, false);
		// Two ticks past the windup puts the frame inside the launch. The full duration then
		// elapses so the launch is over before the light attack.
		TestGame.tick(SilverChariotRequiemEntity.LIMB_WINDUP + 2);
		paint(false);
		assertTrue(lowest() < rest - 2, "Limb Launch stretches the client copy's right forearm: " + rest + " -> " + lowest());
		TestGame.tick(SilverChariotRequiemEntity.LIMB_DURATION);

		PlayerInputPacket.send(MoveInputType.LIGHT, true);
		PlayerInputPacket.send(MoveInputType.LIGHT, false);
		TestGame.tick(3);
		paint(true);
		assertEquals(0, vertices(GLOW), "no outline on the user's own stand");
		// Index 6 of each vertex is checked as alpha. In first person up close, every vertex of
		// the stand must be at most 0.5.
		assertTrue(mc.frameBuffers().drawn().entrySet().stream().filter(e -> e.getKey().toString().equals(SCR))
				.flatMap(e -> e.getValue().stream()).allMatch(v -> v[6] <= 0.5f), "attacking before his eyes: half opaque at most");
		JComponentPlatformUtils.getStandComponent(p).getStand().desummon(false);
		TestGame.server().leavePlayer(p);
	}

	@Test
	void romesFiguresTheBossHisOrbsPolnareffAndCocoJumboAreDrawnAsSeen() {
		try (BossArena rome = new BossArena(71)) {
			class_3222 p = rome.joinClient("Figures72", 40, 104);
			RequiemBossEntity boss = rome.boss();
			PolnareffEntity.spawnInRome(rome.level, rome.origin.method_10081(RomeLayout.get().polnareff), rome.origin,
					rome.origin.method_10069(RomeLayout.get().sizeX - 1, RomeLayout.get().height - 1, RomeLayout.get().sizeZ - 1));
			TestGame.tick(20);
			facing(p, boss);
			// A second player stands 3 blocks further along z, so the lightning count also checks
			// that only the viewer's own orb is drawn.
			rome.join("Other72", 0, 0).method_5814(p.method_23317(), p.method_23318(), p.method_23321() + 3);
			TestGame.tick(10);
			assertTrue(paint(false).contains(ARROW), "the boss holds the Arrow");
			int whole = vertices(SCR);
			assertTrue(whole > 0);
			assertEquals(whole, vertices(GLOW));
			// That is 640 vertices per sphere, times three spheres, for the boss's orb alone.
			assertEquals(3 * 640, vertices("lightning"), "his own orb's three spheres; the other player's orb is not his to see");

			facing(p, rome.one(PolnareffEntity.class));
			paint(false);
			assertTrue(vertices("entity_cutout_no_cull[jcraft_scr:textures/entity/polnareff_props.png]") > 0, "hair and chair");
			CocoJumboEntity.appear(rome.level, rome.zone);
			CocoJumboEntity coco = rome.one(CocoJumboEntity.class);
			p.method_5814(coco.method_23317() + 1, coco.method_23318(), coco.method_23321());
			p.interactWith(coco, class_1268.field_5808);
			TestGame.tick(1);
			paint(false);
			assertTrue(vertices("entity_cutout_no_cull[jcraft_scr:textures/entity/coco_jumbo_key.png]") > 0 && vertices("eyes[jcraft_scr:textures/entity/coco_jumbo_key.png]") > 0, "key and gem on her shell, the gem once more at full light");
			paint(true);
			assertEquals(0, vertices("entity_cutout_no_cull[minecraft:textures/entity/turtle/big_sea_turtle.png]"), "hidden in her carrier's own view");

			// 130 damage first, then 60 ticks, then a killing blow. After that the client copy's
			// death timer is awaited for up to 40 ticks until it reaches 31.
			boss.method_5643(rome.level.method_48963().outOfWorld(), 130f);
			TestGame.tick(60);
			boss.method_5643(rome.level.method_48963().outOfWorld(), 1000f);
			facing(p, boss);
			RequiemBossEntity copy = (RequiemBossEntity) mc.field_1687.method_8469(boss.method_5628());
			BossArena.until(() -> copy.field_6213 >= 31, 40);
			assertFalse(paint(false).stream().anyMatch(ARROW::equals), "no Arrow while dying");
			assertTrue(vertices(SCR) > 0 && vertices(SCR) < whole, "leaf, hat and both forearms crumbled by 31, the head stays until 50");
		}
	}

	@Test
	void theEvolvingSceneFliesTheArrowShinesAndFlashesAndTheThrownArrowIsDrawn() {
		class_3222 p = TestGame.joinClient("Evolves72");
		p.method_5808(15000.5, 64, 15000.5, 0f, 0f);
		TestGame.tick(1);
		JComponentPlatformUtils.getStandComponent(p).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		PlayerInputPacket.send(MoveInputType.SUMMON, true);
		TestGame.tick(1);
		// A fresh arrow with wear 0, used while Silver Chariot is summoned, starts the evolving
		// scene.
		p.method_6122(class_1268.field_5808, RequiemArrowItem.withWear(0));
		p.useItem(class_1268.field_5808);
		TestGame.tick(10);
		assertTrue(paint(false).contains(ARROW), "the Arrow flying to its hand");
		assertTrue(mc.method_1561().drawn().stream().anyMatch(s -> s.endsWith(" jcraft:textures/entity/stands/silver_chariot/default.png")));
		// The red channel of pixel (5, 100) before the burst is the baseline for the flash check.
		int before = mc.frame().getRGB(5, 100) >> 16 & 0xFF;
		TestGame.tick(80);
		assertTrue(paint(false).contains(ARROW), "then in its left hand");
		assertTrue(vertices("entity_translucent[jcraft:textures/entity/stands/silver_chariot/default.png]") > 0, "JC's geo");
		int rays = vertices("lightning");
		// Each ray is three triangles, or 9 vertices, so the total must be a positive multiple of
		// 9.
		assertTrue(rays > 0 && rays % 9 == 0, "rays of three triangles while it charges");
		// 21 more ticks reach the burst, whose frame must raise that red channel by more than 100.
		TestGame.tick(21);
		paint(false);
		assertTrue((mc.frame().getRGB(5, 100) >> 16 & 0xFF) > before + 100, "white flash over the screen at the burst");

		// The thrown arrow is spawned 2.5 blocks along +z from the player at y 65, in view of the
		// third-person camera.
		ThrownRequiemArrow thrown = new ThrownRequiemArrow(p.method_51469(), p, new class_1799(SCRItems.REQUIEM_ARROW.get()), 0f);
		thrown.method_5814(15000.5, 65, 15003);
		p.method_51469().method_8649(thrown);
		TestGame.tick(1);
		// Counts the arrow draws in one frame. The entity dispatcher's record must separately name
		// the thrown arrow by its id with the block atlas.
		int arrows = (int) paint(false).stream().filter(ARROW::equals).count();
		assertTrue(mc.method_1561().drawn().contains("jcraft_scr:thrown_requiem_arrow#" + thrown.method_5628() + " minecraft:textures/atlas/blocks.png"));
		assertEquals(2, arrows, "the thrown one and the Requiem's");
		thrown.method_31472();
		TestGame.server().leavePlayer(p);
	}
}
