/*
 * Joins a client player, spawns a Diavolo in front of them and starts using a Requiem arrow. It
 * then checks what the client registered: the renderer the dispatcher picks for Diavolo's client
 * copy, the particle classes two particle types create, and the throwing item property. It ends
 * with disguise looks. The look of a removed entity goes on the next client tick, and the
 * remaining looks go when the player leaves.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.DiavoloEntity;
import net.evrarex.scr.client.boss.DiavoloRenderer;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRParticles;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_1092;
import net.minecraft.class_684;
import net.minecraft.class_6395;

import org.junit.jupiter.api.Test;

/** Job 5: the client registrations, the client tick and the reset when the player quits. */
class ClientRegistrationsTest {
	@Test
	void rendererParticlesAndItemPropertyAreRegisteredLooksExpireAndQuitClearsThem() {
		class_3222 p = TestGame.joinClient("Client5");
		class_310 mc = class_310.method_1551();
		DiavoloEntity diavolo = SCREntityTypes.DIAVOLO.get().method_5883(p.method_51469());
		// Diavolo stands four blocks along z from the player, close enough that the client gets a
		// copy to look up by id after a tick.
		diavolo.method_5814(p.method_23317(), p.method_23318(), p.method_23321() + 4);
		p.method_51469().method_8649(diavolo);
		p.method_6122(class_1268.field_5808, new class_1799(SCRItems.REQUIEM_ARROW.get()));
		// Starting to use the arrow is what the throwing property reads for the client player,
		// giving 1 below.
		p.method_6019(class_1268.field_5808);
		TestGame.tick(1);

		class_1297 copy = mc.field_1687.method_8469(diavolo.method_5628());
		assertInstanceOf(DiavoloRenderer.class, mc.method_1561().method_3953(copy));

		mc.field_1687.method_8406(SCRParticles.ZZZ.get(), 0, 70, 0, 0, 0, 0);
		// The newest particle is last in the list, so each check made right after spawning reads
		// the particle just added.
		assertInstanceOf(class_684.class, mc.particles.particles().get(mc.particles.particles().size() - 1));
		mc.field_1687.method_8406(SCRParticles.REQUIEM_FOG.get(), 0, 70, 0, 0, 0, 0);
		assertInstanceOf(RequiemFogParticle.class, mc.particles.particles().get(mc.particles.particles().size() - 1));

		class_6395 throwing = class_1092.itemProperty(SCRItems.REQUIEM_ARROW.get(), SCRMod.id("throwing"));
		assertEquals(1f, throwing.unclampedCall(mc.field_1724.method_6047(), mc.field_1687, mc.field_1724, 0));
		// For the Diavolo copy, or null if the copy is not a DiavoloEntity, the property gives 0.
		assertEquals(0f, throwing.unclampedCall(mc.field_1724.method_6047(), mc.field_1687, copy instanceof DiavoloEntity d ? d : null, 0));

		SCRNet.sendDisguise(p.method_51469(), diavolo, SCREntityTypes.COCO_JUMBO.get());
		SCRNet.sendDisguise(p.method_51469(), p, SCREntityTypes.COCO_JUMBO.get());
		// Diavolo is removed on the server, and one tick lets the client tick notice it is gone.
		diavolo.method_31472();
		TestGame.tick(1);
		assertNull(SCRDisguises.lookOf(diavolo.method_5628()), "client tick drops looks of entities that are gone");
		assertEquals(SCREntityTypes.COCO_JUMBO.get(), SCRDisguises.lookOf(p.method_5628()));
		// Leaving drops the client world, and with it every look still held, including the
		// player's own.
		TestGame.server().leavePlayer(p);
		assertNull(mc.field_1687);
		assertNull(SCRDisguises.lookOf(p.method_5628()), "cleared on disconnect");
	}
}
