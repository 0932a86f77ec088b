/*
 * Runs the Forge server event route end to end in the overworld, doing real game actions and
 * asserting what SCRHooks produce. The mob helper spawns a mob at y 64 at the given x and z, and
 * each test works in its own x, z area. The tests cover swapped looks: the resize and the resend
 * to a late viewer. They also cover death-listener order with a totem and the boss Arrow drop,
 * Computer drops from player kills, melee and arrow reflection by a Silver Chariot Requiem user,
 * and Rome refusing natural spawns and clearing a log.
 */
package net.evrarex.scr.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.ability.RequiemBodies;
import net.evrarex.scr.ability.RequiemSouls;
import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.item.ComputerDropTest;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;

/** The Forge route of forge/SCRServerEvents: the game posts Forge's events, the handlers reach SCRHooks. */
@EnabledIfSystemProperty(named = "scr.loader", matches = "forge")
class ForgeServerEventsTest {
	/**
	 * The field is set when each test instance is created, so it reads the overworld of the
	 * running server.
	 */
	private final class_3218 level = TestGame.server().method_30002();

	private <T extends class_1308> T mob(class_1299<T> type, double x, double z) {
		T mob = type.method_5883(level);
		mob.method_5971();
		mob.method_5814(x, 64, z);
		level.method_8649(mob);
		return mob;
	}

	@Test
	void aBorrowedLookResizesTheMobIsSentToNewViewersAndEndsWithItsLivingTicks() {
		class_1308 zombie = mob(class_1299.field_6051, 900, 60400), pig = mob(class_1299.field_6093, 905, 60400);
		// Pairing for 30 ticks swaps the looks: the zombie takes the pig's width and the pig the
		// zombie's height.
		RequiemSouls.pair(level, List.of(zombie, pig), 30);
		assertEquals(class_1299.field_6093.method_18386().width, zombie.method_17681());
		assertEquals(class_1299.field_6051.method_18386().field_18068, pig.method_17682());
		// The viewer joins after the pairing and then moves within range, so the disguise packet
		// it gets must be sent when it starts seeing the zombie.
		class_3222 viewer = TestGame.join("LateViewerF");
		viewer.method_5814(910, 64, 60400);
		TestGame.tick(1);
		// Each payload is read as an int entity id followed by a string type id, and the zombie
		// must be sent as minecraft:pig.
		assertTrue(Messages.payloads(viewer, SCRNet.DISGUISE).stream().anyMatch(b -> b.method_10816() == zombie.method_5628() && b.method_19772().equals("minecraft:pig")));
		// 1 + 29 = 30 ticks, the pairing's length, after which the zombie's own width is back.
		TestGame.tick(29);
		assertEquals(class_1299.field_6051.method_18386().width, zombie.method_17681());
	}

	@Test
	void deathListenersRunByPriorityAndACancelledDeathKeepsTheArrow() {
		class_3222 a = TestGame.join("DiesF"), b = TestGame.join("PartnerF");
		a.method_5814(920, 64, 60420);
		a.method_6122(class_1268.OFF_HAND, new class_1799(class_1802.TOTEM_OF_UNDYING));
		a.method_31548().method_5447(3, new class_1799(SCRItems.BOSS_ARROW.get()));
		RequiemBodies.pair(level, List.of(a, b), 1200);
		// Health is set to 0 before the death call; the off-hand totem must bring him back to 1.
		a.method_6033(0.0F);
		a.method_6078(level.method_48963().method_48812(mob(SCREntityTypes.REQUIEM_BOSS.get(), 920, 60424)));
		assertFalse(RequiemBodies.isSwapped(b), "the swap ends before the totem check");
		assertEquals(1.0F, a.method_6032(), "the totem saved him");
		assertFalse(a.method_31548().method_5438(3).method_7960(), "a cancelled death drops no Arrow");

		class_3222 c = TestGame.join("DropsF");
		c.method_5814(940, 64, 60420);
		c.method_31548().method_5447(3, new class_1799(SCRItems.BOSS_ARROW.get()));
		// 1000 out-of-world damage kills c, who has no totem; exactly one glowing Arrow item must
		// lie within 3 blocks.
		c.method_5643(level.method_48963().outOfWorld(), 1000f);
		assertEquals(1, level.method_8390(class_1542.class, c.method_5829().method_1014(3), i -> i.method_6983().method_31574(SCRItems.BOSS_ARROW.get()) && i.method_5647(new class_2487()).method_10577("Glowing")).size());
	}

	@Test
	void standMobsKilledByAPlayerSometimesDropTheComputer() {
		class_3222 killer = TestGame.join("KillerF");
		// 300 stand mobs are killed by the player; the count must be between 1 and 30, that is,
		// above zero and at most 10 percent.
		int computers = ComputerDropTest.computers(level, 960, 300, true, level.method_48963().playerAttack(killer));
		assertTrue(computers >= 1 && computers <= 30, computers + " of 300");
	}

	@Test
	void aReflectingUserSendsMeleeAndArrowsBack() {
		class_3222 player = TestGame.joinClient("ReflectorF");
		player.method_5814(980, 64, 60460);
		JComponentPlatformUtils.getStandComponent(player).setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		// Summon and then SPECIAL3 are sent from the client, and two ticks let the server act on
		// them.
		PlayerInputPacket.send(MoveInputType.SUMMON, true);
		PlayerInputPacket.send(MoveInputType.SPECIAL3, true);
		TestGame.tick(2);
		class_1308 zombie = mob(class_1299.field_6051, 990, 60460);
		// 5 damage from the zombie comes back to it, so it must end exactly 5 below its maximum
		// health.
		player.method_5643(level.method_48963().method_48812(zombie), 5.0F);
		assertEquals(zombie.method_6063() - 5.0F, zombie.method_6032());
		ThrownRequiemArrow arrow = new ThrownRequiemArrow(level, zombie, new class_1799(SCRItems.REQUIEM_ARROW.get()), 1.0F);
		// Shot along -x from the zombie at x 990 toward the player at 980; the loop stops after 8
		// ticks or once the arrow's owner becomes the player.
		arrow.shoot(-1, -0.05, 0, 2.0F, 0.0F);
		level.method_8649(arrow);
		for (int i = 0; i < 8 && arrow.method_24921() != player; i++) TestGame.tick(1);
		assertSame(player, arrow.method_24921());
		// Full health of 20 shows the arrow did not hurt him.
		assertEquals(20.0F, player.method_6032());
		TestGame.server().leavePlayer(player);
	}

	@Test
	void romeRefusesNaturalSpawnsAndCleansTreesFromChunksThatLoadLater() {
		class_3341 zone = TestRome.zone();
		class_2338 street = new class_2338(zone.method_35415() + 150, zone.method_35416() + 12, zone.method_35417() + 70);
		level.method_22350(street);
		class_1308 zombie = class_1299.field_6051.method_5883(level);
		zombie.method_5814(street.method_10263() + 0.5, street.method_10264(), street.method_10260() + 0.5);
		// A natural spawn on a street 150, 70 into the zone must be refused.
		assertFalse(level.spawn(zombie, class_3730.field_16459));
		class_2338 log = new class_2338(zone.method_35415() + 200, zone.method_35416() + 12, zone.method_35417() + 8);
		// The chunk is loaded by coordinate >> 4 before the log is placed, so the log lands in a
		// chunk that is already loaded, and up to 60 ticks are given for it to be cleared.
		level.method_8497(log.method_10263() >> 4, log.method_10260() >> 4);
		level.method_8652(log, class_2246.field_10010.method_9564(), 3);
		for (int i = 0; i < 60 && !level.method_8320(log).method_26215(); i++) TestGame.tick(1);
		assertTrue(level.method_8320(log).method_26215());
	}
}
