/*
 * Tests the light orb that guards the boss. Each nearby player gets one orb, and while it stands
 * the boss refuses hits and strikes back. The owner breaks it through his client's attack or by a
 * direct hit, which opens a 200-tick vulnerability window, and the light later returns with a
 * Requiem. orbOf finds a player's orb by owner entity id, and breakOrb is the hit that other boss
 * tests use to open the window. The first test joins a client-backed player, so the break_orb
 * packet path can be driven from the client.
 */
package net.evrarex.scr.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

import org.junit.jupiter.api.Test;

/** Jobs 43 and 61 (break_orb): each nearby player gets a light orb; breaking it (C2S break_orb from the owner's client attack, or his hit) opens the boss's vulnerability window. */
class LightOrbTest {
	static LightOrbEntity orbOf(BossArena rome, class_3222 p) {
		// Compares the orb's owner id with the player's entity id. Returns null when that player
		// has no orb, as while the light regenerates.
		return rome.all(LightOrbEntity.class).stream().filter(o -> o.getOwnerId() == p.method_5628()).findFirst().orElse(null);
	}

	/** The owner hits his orb. */
	static void breakOrb(class_3222 owner, BossArena rome) {
		owner.attackEntity(orbOf(rome, owner));
	}

	@Test
	void breakingTheOrbOpensTheWindowAndTheLightReturnsWithARequiem() {
		try (BossArena rome = new BossArena(3)) {
			class_3222 p = rome.joinClient("Orb43a", 36, 104);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(10);
			LightOrbEntity orb = orbOf(rome, p);
			// The orb sits 0.9 blocks from its owner, measured horizontally.
			assertEquals(0.9, Math.hypot(orb.method_23317() - p.method_23317(), orb.method_23321() - p.method_23321()), 0.01);
			assertFalse(p.attackEntity(boss), "the light shields him");
			// The player started at 20 health, so being below it shows the boss's counter.
			assertTrue(p.method_6032() < 20f, "and he strikes back");
			p.method_7336(class_1934.CREATIVE);

			class_1297 seen = class_310.method_1551().field_1687.method_8469(orb.method_5628());
			assertTrue(seen instanceof LightOrbEntity, "his client sees it");
			// Sends two break_orb packets that name ids other than this player's orb: the boss's,
			// and one that no entity has. Neither packet may break the orb or open the window.
			for (int id : new int[]{boss.method_5628(), Integer.MAX_VALUE}) {
				class_2540 buf = new class_2540(Unpooled.buffer());
				buf.method_10804(id);
				NetworkManager.sendToServer(SCRNet.BREAK_ORB, buf);
			}
			assertFalse(boss.isVulnerable() || orb.method_31481(), "a break_orb naming no orb breaks nothing");
			// Points the client's hit target at the orb as the client sees it and runs the client
			// attack, then clears the target.
			class_310.method_1551().field_1765 = new class_3966(seen);
			class_310.method_1551().method_1536();
			class_310.method_1551().field_1765 = null;
			assertTrue(boss.isVulnerable() && orb.method_31481());
			assertEquals(RequiemBossEntity.STAGGER, boss.getState());
			// Right after the break he is staggered, with 200 vulnerable ticks left.
			assertEquals(200, boss.vulnerableTicksLeft());
			assertTrue(Messages.said(p).contains("message.jcraft_scr.boss.light_broken") && BossArena.earned(p, "light_broken"));
			assertFalse(boss.method_5679(rome.level.method_48963().playerAttack(p)), "he can be hurt");
			// Timeline after the break: the window is closed at 200 ticks and there is still no
			// orb at 430. He is in the Requiem state at 440, and at 500 the light is back with him
			// more than 32 blocks from the players.
			TestGame.tick(200);
			assertFalse(boss.isVulnerable());
			assertTrue(Messages.said(p).contains("message.jcraft_scr.boss.light_back"));
			TestGame.tick(230);
			assertEquals(null, orbOf(rome, p), "no orb while the light regenerates");
			TestGame.tick(10);
			assertEquals(RequiemBossEntity.REQUIEM, boss.getState());
			TestGame.tick(60);
			assertTrue(boss.isLightActive() && boss.method_5739(p) > 32, "back, far from the players");
			assertEquals(null, orbOf(rome, p));
			// No orb appears while he is far away. Moving the player to 5 blocks from him brings a
			// new orb within 10 ticks.
			p.method_5814(boss.method_23317() + 5, boss.method_23318(), boss.method_23321());
			TestGame.tick(10);
			assertTrue(orbOf(rome, p) != null);
		}
	}

	@Test
	void onlyItsOwnerWithinSixBlocksBreaksIt() {
		try (BossArena rome = new BossArena(4)) {
			class_3222 owner = rome.join("Orb43b", 36, 104), other = rome.join("Orb43c", 38, 108);
			RequiemBossEntity boss = rome.boss();
			TestGame.tick(10);
			LightOrbEntity orb = orbOf(rome, owner);
			// Neither a hit from another player nor one from the owner 10 blocks away breaks the
			// orb.
			other.attackEntity(orb);
			owner.method_5814(owner.method_23317() + 10, owner.method_23318(), owner.method_23321());
			owner.attackEntity(orb);
			assertFalse(boss.isVulnerable() || orb.method_31481());
			// One tick lets the orb rejoin its moved owner, so his next hit comes from within six
			// blocks and breaks it.
			TestGame.tick(1);
			owner.attackEntity(orb);
			assertTrue(boss.isVulnerable() && orb.method_31481());
		}
	}
}
