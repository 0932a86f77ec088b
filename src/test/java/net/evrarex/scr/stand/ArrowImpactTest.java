/*
 * Tests what the thrown Requiem Arrow does when it hits a living target. throwAt arms a standless
 * thrower with an unworn arrow, charges it for 20 ticks, lets the caller place a target, then
 * releases and ticks 3 times. withChance wraps that with a temporary ARROW_CHOOSES_CHANCE and a
 * zombie target. A zombie either gains a random non-evolution stand or nothing, and a Silver
 * Chariot user becomes Requiem.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.entity.stand.SilverChariotEntity;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 12: the thrown Requiem Arrow's impact: it chooses or rejects one without a stand, and turns a Silver Chariot player into Requiem without the Arrow. */
class ArrowImpactTest {
	/**
	 * The target is created after the charge and right before release, so it does not exist in the
	 * world during the 20-tick charge. The entity returned by the function is what the tests
	 * inspect.
	 */
	private static class_1309 throwAt(String name, java.util.function.Function<class_3222, class_1309> target) {
		class_3222 thrower = StandPlay.user(name, null);
		thrower.method_6122(class_1268.field_5808, RequiemArrowItem.withWear(0));
		thrower.useItem(class_1268.field_5808);
		TestGame.tick(20);
		class_1309 hit = target.apply(thrower);
		thrower.releaseUsingItem();
		TestGame.tick(3);
		return hit;
	}

	/**
	 * Saves the chance, sets the new one and throws at a zombie placed with offsets 0 and 4. The
	 * finally block restores the saved chance even if the throw fails, since the config outlives
	 * this test.
	 */
	private static class_1309 withChance(double chance, String name) {
		double before = SCRConfig.get(SCRConfig.ARROW_CHOOSES_CHANCE);
		SCRConfig.ARROW_CHOOSES_CHANCE.set(chance);
		try {
			return throwAt(name, p -> StandPlay.zombie(p, 0, 4));
		} finally {
			SCRConfig.ARROW_CHOOSES_CHANCE.set(before);
		}
	}

	@Test
	void theArrowChoosesOrRejectsOneWithoutAStand() {
		// Chance 1.0 always chooses. The zombie gets a type that is not none, not an evolution and
		// not Requiem, its stand entity matches that type, it drops from 20 to 16 health, and
		// exactly one arrow item lies within 2 blocks.
		class_1309 chosen = withChance(1.0, "Chooser");
		StandType type = JComponentPlatformUtils.getStandComponent(chosen).getType();
		assertFalse(StandTypeUtil.isNone(type) || type.getData().isEvolution());
		assertNotEquals(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), type);
		assertEquals(type.getEntityType(), JUtils.getStand(chosen).method_5864());
		assertEquals(16f, chosen.method_6032(), 1e-4);
		assertEquals(1, chosen.method_37908().method_8390(class_1542.class, chosen.method_5829().method_1014(2),
				i -> i.method_6983().method_7909() instanceof RequiemArrowItem).size());

		// Chance 0.0 always rejects: no stand, and the hit costs 12 health, leaving 8.
		class_1309 rejected = withChance(0.0, "Rejecter");
		assertTrue(StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(rejected).getType()));
		assertEquals(8f, rejected.method_6032(), 1e-4);
	}

	@Test
	void aPiercedSilverChariotBecomesRequiemWithoutTheArrow() {
		// The pierced player is set at the thrower's X, Y 64, Z 4.5, facing yaw 180, in the
		// arrow's path.
		class_3222 target = (class_3222) throwAt("Piercer", p -> {
			class_3222 t = StandPlay.user("Pierced", JStandTypeRegistry.SILVER_CHARIOT.get());
			t.method_5808(p.method_23317(), 64, 4.5, 180f, 0f);
			return t;
		});
		// Piercing turns him into Requiem but, unlike using the item, leaves no arrow with him,
		// and no plain Silver Chariot remains within 8 blocks.
		assertEquals(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), JComponentPlatformUtils.getStandComponent(target).getType());
		assertInstanceOf(SilverChariotRequiemEntity.class, JUtils.getStand(target));
		assertFalse(SilverChariotRequiemEntity.userHasArrow(target));
		assertTrue(Messages.told(target, "message.jcraft_scr.requiem_arrow.pierced"));
		assertTrue(target.method_37908().method_8390(SilverChariotEntity.class, target.method_5829().method_1014(8), s -> true).isEmpty());
	}
}
