/*
 * Casts the ultimate with a zombie 10 blocks along +Z, a pig 10 blocks along -X and a zombie about
 * 42 blocks away. It then checks who sleeps, which effect reaches the far zombie, the FOG payload
 * sent to the caster, and the position swap between the zombie and the pig around tick 130. A
 * second test removes the arrow and expects the press to start nothing and leave the ultimate
 * cooldown at 0.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.arna.jcraft.common.util.CooldownType;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.move.RequiemMove;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 30: the Requiem ultimate (ULTIMATE, only with the Arrow): sleep within 32 blocks, darkness, then the scheduled wake-up pairs the souls of the mobs. */
class RequiemUltimateTest {
	@Test
	void sleepersWakeWithSwappedSouls() {
		class_3222 player = StandPlay.requiem("Requiem");
		class_1309 zombie = StandPlay.zombie(player, 0, 10);
		class_1309 pig = (class_1309) class_1299.field_6093.method_5883(player.method_37908());
		pig.method_5808(player.method_23317() - 10, 64, 0.5, 0f, 0f);
		player.method_37908().method_8649(pig);
		// The offset (30, 30) is √1800 ≈ 42.4 blocks, beyond the 32-block sleep radius.
		class_1309 far = StandPlay.zombie(player, 30, 30);
		class_243 zombieAt = zombie.method_19538(), pigAt = pig.method_19538();
		StandPlay.press(player, MoveInputType.ULTIMATE);
		TestGame.tick(30);
		// Thirty ticks after the press, the sleep's remaining duration is expected to be 100,
		// within 1.
		assertEquals(100, zombie.method_6112(SCREffects.REQUIEM_SLEEP.get()).getDuration(), 1);
		assertTrue(pig.method_6059(SCREffects.REQUIEM_SLEEP.get()));
		assertFalse(far.method_6059(SCREffects.REQUIEM_SLEEP.get()) || player.method_6059(SCREffects.REQUIEM_SLEEP.get()));
		// The far zombie is outside the sleep radius yet must carry this effect, so this effect
		// reaches further than the sleep.
		assertTrue(far.method_6059(class_1294.field_38092));
		// Reads the first FOG payload in write order: three doubles for the centre, a float
		// radius, then an integer read with method_10816; reading out of that order would misalign
		// every field.
		class_2540 fog = Messages.payloads(player, SCRNet.FOG).get(0);
		assertEquals(player.method_19538(), new class_243(fog.readDouble(), fog.readDouble(), fog.readDouble()));
		assertEquals(32f, fog.readFloat());
		assertEquals(RequiemMove.FOG_TICKS, fog.method_10816());
		// 99 ticks and then 2 more straddle the swap: at 129 ticks after the press nothing has
		// moved, and by 131 the zombie and pig have exchanged positions.
		TestGame.tick(99);
		assertEquals(zombieAt, zombie.method_19538());
		TestGame.tick(2);
		assertEquals(pigAt, zombie.method_19538());
		assertEquals(zombieAt, pig.method_19538());
		// The zombie's saved data records the pig's entity type under jcraft_scr_soul_look.
		assertEquals("minecraft:pig", SCRPlatform.data(zombie).method_10562("jcraft_scr_soul_look").method_10558("look"));
	}

	@Test
	void withoutTheArrowTheUltimateIsRefused() {
		class_3222 player = StandPlay.requiem("Requiem Without Arrow");
		SilverChariotRequiemEntity.setUserHasArrow(player, false);
		TestGame.tick(1);
		StandPlay.press(player, MoveInputType.ULTIMATE);
		assertNull(StandPlay.stand(player).getCurrentMove());
		// A zero cooldown shows that the refused press did not spend the ultimate.
		assertEquals(0, JComponentPlatformUtils.getCooldowns(player).getCooldown(CooldownType.STAND_ULTIMATE));
	}
}
