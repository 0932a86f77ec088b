/*
 * Puts a Requiem arrow in hotbar slot 0 and a computer in slot 1, paints a frame and compares the
 * item renderer's list of draws, each written as item, display context and model. The selected
 * arrow draws its in-hand variant, and both hotbar icons draw their GUI variants. Once the player
 * starts using the arrow, only the in-hand model changes, to the throwing variant.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.Frames;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 73: the arrow and computer models swapped for their GUI and in-hand variants. */
class ItemModelsTest {
	@Test
	void theHotbarShowsGuiVariantsTheHandShowsManoVariantsAndTheThrowingOneWhileThrowing() {
		class_3222 p = TestGame.joinClient("Models73");
		p.method_5808(16000.5, 64, 16000.5, 0f, 0f);
		p.method_31548().method_5447(0, new class_1799(SCRItems.REQUIEM_ARROW.get()));
		p.method_31548().method_5447(1, new class_1799(SCRItems.PASSIONE_COMPUTER.get()));
		TestGame.tick(1);
		Frames.paint(0, 0);
		// The same list is compared again after the second paint, so it must hold only the most
		// recent frame's draws.
		List<String> drawn = class_310.method_1551().method_1480().drawn();
		assertEquals(List.of("jcraft_scr:requiem_arrow FIRST_PERSON_RIGHT_HAND jcraft_scr:item/requiem_arrow_fabric_mano",
				"jcraft_scr:requiem_arrow field_4317 jcraft_scr:item/requiem_arrow_fabric_gui",
				"jcraft_scr:passione_computer field_4317 jcraft_scr:item/passione_computer_fabric_gui"), drawn);

		p.method_6019(class_1268.field_5808);
		TestGame.tick(1);
		Frames.paint(0, 0);
		assertEquals(List.of("jcraft_scr:requiem_arrow FIRST_PERSON_RIGHT_HAND jcraft_scr:item/requiem_arrow_throwing_fabric_mano",
				"jcraft_scr:requiem_arrow field_4317 jcraft_scr:item/requiem_arrow_fabric_gui",
				"jcraft_scr:passione_computer field_4317 jcraft_scr:item/passione_computer_fabric_gui"), drawn, "throwing: the override's model gives way to the throwing variant in hand only");
		p.stopUsingItem();
		TestGame.server().leavePlayer(p);
	}
}
