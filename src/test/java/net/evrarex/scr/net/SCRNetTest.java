package net.evrarex.scr.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.networking.NetworkManager;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.entity.LightSource;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 61: the game client's break_orb message reaches SCRNet, which breaks only a light orb (upgrade and route: ComputerUpgradesTest). */
class SCRNetTest {
	static void breakOrb(int id) {
		class_2540 buf = new class_2540(Unpooled.buffer());
		buf.method_10804(id);
		NetworkManager.sendToServer(SCRNet.BREAK_ORB, buf);
	}

	@Test
	void breakOrbBreaksTheOrbItNamesAndIgnoresAnyOtherId() {
		class_3222 owner = TestGame.joinClient("Orb61"), guard = TestGame.join("Guard61");
		owner.method_5814(7500.5, 64, 7500.5);
		guard.method_5814(7504.5, 64, 7500.5);
		List<class_1297> brokenBy = new ArrayList<>();
		LightOrbEntity orb = LightOrbEntity.create(owner.method_51469(), owner, new LightSource() {
			public boolean isLightActive() { return true; }

			public void onLightBroken(LightOrbEntity broken, class_1297 attacker) { brokenBy.add(attacker); }

			public class_1297 asEntity() { return guard; }
		});
		breakOrb(guard.method_5628());
		breakOrb(Integer.MAX_VALUE);
		assertTrue(brokenBy.isEmpty() && guard.method_5805() && !orb.method_31481());
		SCRNet.sendBreakOrb(orb);
		assertEquals(List.of(owner), brokenBy);
		assertTrue(orb.method_31481());
	}
}
