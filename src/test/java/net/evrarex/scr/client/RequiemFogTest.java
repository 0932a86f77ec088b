/*
 * Checks the client side of the fog message. After SCRNet.sendFog, client ticks and frame setup
 * draw the fog in to the configured distance and blend the fog and clear colours toward a fixed
 * tint. They also spawn RequiemFogParticle instances unless the fog.particles option is off, and
 * all of it is dropped once the player is in another level. Each frame's fog values are read back
 * from RenderSystem right after beginFrame.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.shelter.ShelterRoom;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 62: the ultimate's fog message, then the client tick and FogRendererMixin on the fog renderer of each frame. */
class RequiemFogTest {
	/**
	 * True if any live particle in the client's particle list is a RequiemFogParticle.
	 */
	static boolean fogParticles(class_310 mc) { return mc.particles.particles().stream().anyMatch(RequiemFogParticle.class::isInstance); }

	@Test
	void theFogClosesInTintsItsColourRaisesParticleWallsAndEndsWithTheLevel() {
		class_3222 p = TestGame.joinClient("Fog62");
		p.method_7336(class_1934.CREATIVE);
		p.method_5814(-61000.5, 64, 0.5);
		TestGame.tick(1);
		class_310 mc = class_310.method_1551();
		mc.beginFrame(0f);
		assertEquals(192f, RenderSystem.getShaderFogEnd());
		float[] plain = RenderSystem.getShaderFogColor();

		// Fog of 20f and 200 centred on the player's own position; the particle list is cleared
		// just after, so later checks only see particles spawned by the fog ticks.
		SCRNet.sendFog(p.method_51469(), p.method_19538(), 20f, 200);
		mc.particles.particles().clear();
		TestGame.tick(30);
		mc.beginFrame(0f);
		assertEquals(0f, RenderSystem.getShaderFogStart(), 1e-4);
		assertEquals((float) SCRConfig.get(SCRConfig.FOG_DISTANCE), RenderSystem.getShaderFogEnd(), 1e-4, "drawn in to fog.distance");
		float[] tint = {0.66f, 0.62f, 0.72f}, tinted = RenderSystem.getShaderFogColor();
		for (int i = 0; i < 3; i++) {
			// Worked example: a plain channel of 1.0 with a tint of 0.66 gives 0.66 + 0.34 × 0.25
			// = 0.745, three quarters of the way from plain to tint.
			assertEquals(tint[i] + (plain[i] - tint[i]) * 0.25f, tinted[i], 0.01f, "75% toward lilac-grey");
			assertEquals(tinted[i], RenderSystem.getClearColor()[i], 1e-6f, "the background too");
		}
		assertTrue(fogParticles(mc));

		SCRConfig.FOG_PARTICLES.set(false);
		mc.particles.particles().clear();
		TestGame.tick(2);
		// Switched back on before the assertion, so a failing check still leaves the shared option
		// as other tests expect it.
		SCRConfig.FOG_PARTICLES.set(true);
		assertTrue(!fogParticles(mc), "fog.particles off");

		p.method_14251(TestGame.server().method_3847(ShelterRoom.DIM), p.method_23317(), 64, p.method_23321(), 0, 0);
		TestGame.tick(1);
		mc.beginFrame(0f);
		assertEquals(192f, RenderSystem.getShaderFogEnd(), "the same spot in another level is clear");
		TestGame.server().leavePlayer(p);
	}
}
