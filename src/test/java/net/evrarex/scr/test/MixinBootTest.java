package net.evrarex.scr.test;

import net.evrarex.scr.mixin.RangedAttributeAccessor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1329;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class MixinBootTest {
	@Test
	void testsRunInTheGameLoaderWithTheMixinsApplied() {
		assertEquals("game", getClass().getClassLoader().getName());
		class_1329 maxHealth = (class_1329) class_5134.field_23716;
		assertTrue(maxHealth instanceof RangedAttributeAccessor);
	}
}
