/*
 * Tests charging and releasing the Requiem Arrow item. A 2-tick charge throws nothing and keeps
 * the arrow in hand. A 20-tick charge throws one ThrownRequiemArrow owned by the player at power 1
 * and a speed of about 2.5, empties the hand and records one use of the item in the player's
 * stats.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import org.junit.jupiter.api.Test;

/** Job 11: charging and throwing the Requiem Arrow: it leaves with the power of the charge, a too short charge throws nothing. */
class ArrowThrowTest {
	/**
	 * Returns the thrown arrows in the player's level whose owner is this player, so arrows from
	 * other tests are not counted.
	 */
	private static List<ThrownRequiemArrow> thrown(class_3222 player) {
		return player.method_51469().method_18198(SCREntityTypes.THROWN_REQUIEM_ARROW.get(), a -> a.method_24921() == player);
	}

	@Test
	void aFullChargeThrowsTheArrowAtFullPower() {
		class_3222 player = StandPlay.user("Thrower", null);
		player.method_6122(class_1268.field_5808, RequiemArrowItem.withWear(0));
		player.useItem(class_1268.field_5808);
		TestGame.tick(2);
		player.releaseUsingItem();
		// The 2-tick charge is too short: nothing is thrown and the held count stays at 1.
		assertEquals(0, thrown(player).size());
		assertEquals(1, player.method_6047().getCount());

		player.useItem(class_1268.field_5808);
		assertTrue(player.method_6115());
		TestGame.tick(20);
		player.releaseUsingItem();
		List<ThrownRequiemArrow> arrows = thrown(player);
		assertEquals(1, arrows.size());
		assertEquals(1f, arrows.get(0).power());
		// The speed is the length of the velocity vector, about 2.5 blocks per tick at full power,
		// checked within 0.1.
		assertEquals(2.5, arrows.get(0).method_18798().method_1033(), 0.1);
		assertTrue(player.method_6047().method_7960());
		assertEquals(1, player.getStat(class_3468.field_15372.method_14956(SCRItems.REQUIEM_ARROW.get())));
	}
}
