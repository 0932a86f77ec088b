/*
 * Tests turning Silver Chariot into Requiem by using a Requiem Arrow. Using the arrow sets the
 * Requiem type at once, takes the held arrow, adds one wear, counts the STAND_EVOLVED stat and
 * earns the requiem entry. It also spawns an EvolvingChariotEntity scene owned by the player. The
 * stand appears when the scene reaches FINISH, or sooner if the user presses SUMMON, and the scene
 * removes itself FADE ticks later.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.registry.JStatRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.entity.EvolvingChariotEntity;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import org.junit.jupiter.api.Test;

/** Job 13: Silver Chariot evolves into Requiem through the item handler: the scene plays, then the Requiem is summoned with the Arrow (at once if its user summons it). */
class EvolutionTest {
	/**
	 * Returns the scene entities in the player's level whose owner is this player.
	 */
	private static List<EvolvingChariotEntity> scenes(class_3222 player) {
		return player.method_51469().method_18198(SCREntityTypes.EVOLVING_CHARIOT.get(), s -> s.getOwnerEntity() == player);
	}

	@Test
	void theArrowOnASummonedSilverChariotPlaysTheSceneThenSummonsRequiem() {
		class_3222 player = StandPlay.user("Evolver", JStandTypeRegistry.SILVER_CHARIOT.get());
		JComponentPlatformUtils.getStandComponent(player).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 2, false);
		// Wear 3 on the item becomes 4 on the user, one more for this use.
		player.method_6122(class_1268.field_5808, RequiemArrowItem.withWear(3));
		player.useItem(class_1268.field_5808);
		CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
		assertEquals(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), comp.getType());
		assertTrue(player.method_6047().method_7960());
		assertEquals(4, SilverChariotRequiemEntity.userArrowWear(player));
		assertEquals(1, player.getStat(class_3468.CUSTOM.method_14956(JStatRegistry.STAND_EVOLVED.get())));
		assertTrue(BossArena.earned(player, "requiem"));
		// Right after use there is no stand yet, only one scene. The stand is still missing at
		// FINISH-1 ticks, and one tick later the Requiem appears holding the arrow.
		assertNull(comp.getStand());
		assertEquals(1, scenes(player).size());
		TestGame.tick(EvolvingChariotEntity.FINISH - 1);
		assertNull(comp.getStand());
		TestGame.tick(1);
		assertInstanceOf(SilverChariotRequiemEntity.class, comp.getStand());
		assertTrue(StandPlay.stand(player).hasArrow());
		// FADE ticks after the finish, the scene has gone.
		TestGame.tick(EvolvingChariotEntity.FADE);
		assertTrue(scenes(player).isEmpty());
	}

	@Test
	void summoningDuringTheSceneBurstsItAtOnce() {
		class_3222 player = StandPlay.user("Eager Evolver", JStandTypeRegistry.SILVER_CHARIOT.get());
		player.method_6122(class_1268.field_5808, RequiemArrowItem.withWear(0));
		player.useItem(class_1268.field_5808);
		// Pressing SUMMON 30 ticks in makes the Requiem appear on the next tick. The scene then
		// reports its finish at about tick 30, within 1.
		TestGame.tick(30);
		StandPlay.press(player, MoveInputType.SUMMON);
		TestGame.tick(1);
		assertInstanceOf(SilverChariotRequiemEntity.class, StandPlay.anyStand(player));
		assertEquals(30, scenes(player).get(0).finishAt(), 1);
		TestGame.tick(EvolvingChariotEntity.FADE);
		assertTrue(scenes(player).isEmpty());
		// Exactly one Requiem within 16 blocks shows that the early summon does not lead to a
		// second one later.
		assertEquals(1, player.method_51469().method_8390(SilverChariotRequiemEntity.class, player.method_5829().method_1014(16), s -> true).size());
	}

	@Test
	void jcraftsOwnArrowAfterAnotherEvolutionEvolvesAnUnsummonedSilverChariotWithTheArrowTheDefaultSkinAndNoWear() {
		// Another user's evolution first leaves that user at wear 7 (6 plus this use). The next
		// player still ends at wear 0, so wear stays with each user.
		class_3222 oto = StandPlay.user("Oto", JStandTypeRegistry.SILVER_CHARIOT.get());
		oto.method_6122(class_1268.field_5808, RequiemArrowItem.withWear(6));
		oto.useItem(class_1268.field_5808);
		assertEquals(7, SilverChariotRequiemEntity.userArrowWear(oto));
		class_3222 player = StandPlay.user("Arrow Evolver", null);
		CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
		// Skin 3, no arrow and an unsummoned stand are set up. JCraft's own arrow then evolves it,
		// restores the arrow, resets the skin to 0 and leaves the wear at 0.
		comp.setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 3, false);
		SilverChariotRequiemEntity.setUserHasArrow(player, false);
		player.method_6122(class_1268.field_5808, new class_1799(JItemRegistry.REQUIEM_ARROW.get()));
		player.useItem(class_1268.field_5808);
		assertEquals(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), comp.getType());
		assertEquals(0, comp.getSkin());
		assertTrue(SilverChariotRequiemEntity.userHasArrow(player));
		assertEquals(0, SilverChariotRequiemEntity.userArrowWear(player));
	}
}
