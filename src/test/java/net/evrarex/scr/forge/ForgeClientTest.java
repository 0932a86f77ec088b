/*
 * Checks that the Forge client initialisation ran by looking at its effects in a joined integrated
 * client. One test checks the renderer picked for a new Diavolo and a HUD pixel once the laptop is
 * in slot 20; the other checks that an extra model was baked and that a disguise packet reaches
 * the client's disguise table. Each test joins its own named player and removes it at the end.
 */
package net.evrarex.scr.forge;

import static net.evrarex.scr.test.Frames.BLANK;
import static net.evrarex.scr.test.Frames.paint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.SCRArrowLayer;
import net.evrarex.scr.client.SCRClientPlatform;
import net.evrarex.scr.client.SCRDisguises;
import net.evrarex.scr.client.boss.DiavoloRenderer;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;

/** Job 3's client part (SCRForgeClient.init through DistExecutor) and job 6 (client/forge/SCRClient on the mod bus), as the Forge loader starts them. */
@EnabledIfSystemProperty(named = "scr.loader", matches = "forge")
class ForgeClientTest {
	@Test
	void theClientInitRegistersTheRenderersAndDrawsTheHuds() {
		class_3222 p = TestGame.joinClient("ForgeClient3");
		class_310 mc = class_310.method_1551();
		assertInstanceOf(DiavoloRenderer.class, mc.method_1561().method_3953(SCREntityTypes.DIAVOLO.get().method_5883(mc.field_1687)), "SCRClientInit.init ran");
		// Slot 20 lies outside the hotbar (0 to 8), so the frame must appear for a laptop kept
		// only in the main inventory.
		p.method_31548().method_5447(20, new class_1799(SCRItems.PASSIONE_COMPUTER.get()));
		// The tick lets the client see the new slot contents before the frame is painted.
		TestGame.tick(1);
		assertEquals(BLANK, paint(0, 0).getRGB(327, 40), "the laptop minimap's frame, top right");
		TestGame.server().leavePlayer(p);
	}

	@Test
	void theModBusBakesTheAdditionalModelsAndClientSetupRegistersTheReceivers() {
		class_3222 p = TestGame.joinClient("ForgeClient6");
		// An id that nothing registers gives the fallback model; the arrow layer's model must be a
		// different object, which shows it was registered and baked.
		class_1087 missing = class_310.method_1551().method_1554().getModel(SCRMod.id("item/unknown"));
		assertNotSame(missing, SCRClientPlatform.extraModel(SCRArrowLayer.MODEL), "registered on ModelEvent.RegisterAdditional");
		SCRNet.sendDisguise(p.method_51469(), p, SCREntityTypes.COCO_JUMBO.get());
		assertSame(SCREntityTypes.COCO_JUMBO.get(), SCRDisguises.lookOf(p.method_5628()), "SCRNetClient's receivers, registered on FMLClientSetupEvent");
		TestGame.server().leavePlayer(p);
	}
}
