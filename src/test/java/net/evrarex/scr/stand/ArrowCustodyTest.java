/*
 * Tests moving the Requiem Arrow between the inventory item and the Requiem stand, with the wear
 * tracked per user through SilverChariotRequiemEntity. Using an arrow item hands one arrow to the
 * stand and adds one wear. Pressing TOSS while the stand holds the arrow gives it back as an item
 * carrying that wear and reverts the stand to Silver Chariot. Once the wear reaches maxUses, the
 * toss gives back JCraft's own arrow item instead.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.common.entity.stand.SilverChariotEntity;
import net.arna.jcraft.common.util.CooldownType;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 10: the Requiem Arrow between the item and the stand: handed over by using it, taken back with the TOSS key, worn out into the tip. */
class ArrowCustodyTest {
	/**
	 * Adds up stack counts over the main inventory for every stack that method_31577 matches with
	 * like, so several stacks count together.
	 */
	private static int count(class_3222 player, class_1799 like) {
		int n = 0;
		for (class_1799 s : player.method_31548().field_7547) if (class_1799.method_31577(s, like)) n += s.getCount();
		return n;
	}

	@Test
	void arrowGoesIntoTheRequiemAndComesBackWithItsWear() {
		class_3222 player = StandPlay.requiem("Arrow Keeper");
		// With no arrow stored, the first TOSS press has nothing to give back and starts no move.
		SilverChariotRequiemEntity.setUserHasArrow(player, false);
		// Two arrows at wear 1 show that using them takes only one arrow.
		class_1799 held = RequiemArrowItem.withWear(1);
		held.method_7939(2);
		player.method_6122(class_1268.field_5808, held);
		TestGame.tick(1);
		StandPlay.press(player, MoveInputType.TOSS);
		assertNull(StandPlay.stand(player).getCurrentMove());

		// Using the held arrow stores it in the stand and raises the user's wear from 1 to 2,
		// leaving one arrow in hand.
		player.useItem(class_1268.field_5808);
		TestGame.tick(1);
		assertTrue(StandPlay.stand(player).hasArrow());
		assertEquals(2, SilverChariotRequiemEntity.userArrowWear(player));
		assertEquals(1, player.method_6047().getCount());

		// TOSS with the arrow stored turns the user back into Silver Chariot with a 20-tick toss
		// cooldown. It returns one arrow at wear 2 and resets the stored wear to 0.
		StandPlay.press(player, MoveInputType.TOSS);
		assertEquals(JStandTypeRegistry.SILVER_CHARIOT.get(), JComponentPlatformUtils.getStandComponent(player).getType());
		assertInstanceOf(SilverChariotEntity.class, StandPlay.anyStand(player));
		assertEquals(20, JComponentPlatformUtils.getCooldowns(player).getCooldown(CooldownType.STAND_TOSS));
		assertEquals(1, count(player, RequiemArrowItem.withWear(2)));
		assertEquals(0, SilverChariotRequiemEntity.userArrowWear(player));
	}

	@Test
	void aWornOutArrowComesBackAsTheTip() {
		class_3222 player = StandPlay.requiem("Arrow Wearer");
		// Wear at maxUses counts as worn out. The toss then leaves no RequiemArrowItem at all,
		// gives one JCraft Requiem Arrow and sends the worn message.
		SilverChariotRequiemEntity.setUserArrowWear(player, RequiemArrowItem.maxUses());
		TestGame.tick(1);
		StandPlay.press(player, MoveInputType.TOSS);
		assertTrue(player.method_31548().field_7547.stream().noneMatch(s -> s.method_7909() instanceof RequiemArrowItem));
		assertEquals(1, count(player, new class_1799(JItemRegistry.REQUIEM_ARROW.get())));
		assertTrue(Messages.told(player, "message.jcraft_scr.requiem_arrow.worn"));
	}
}
