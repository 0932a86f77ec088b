// Stand-in for the game's boss bar overlay (BossHealthOverlay): the client's boss bars, drawn from the bars texture under their names.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.ClientLoaderHooks;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;

public class class_337 {
	private static final class_2960 BARS = new class_2960("minecraft", "textures/gui/bars.png");
	private final class_310 field_2058;
	final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();

	public class_337(class_310 client) { this.field_2058 = client; }

	public void method_1796(class_332 g) {
		if (field_2060.isEmpty()) return;
		int width = g.method_51421();
		int y = 12;
		for (class_345 event : field_2060.values()) {
			int x = width / 2 - 91;
			CustomizeGuiOverlayEvent.BossEventProgress progress = ClientLoaderHooks.bossBar(g, event, x, y, 10 + field_2058.field_1772.lineHeight);
			if (!progress.isCanceled()) {
				method_1799(g, x, y, event);
				class_2561 name = event.method_5414();
				g.method_27535(field_2058.field_1772, name, width / 2 - field_2058.field_1772.method_27525(name) / 2, y - 9, 0xFFFFFF);
			}
			y += progress.getIncrement();
			if (y >= g.method_51443() / 3) break;
		}
	}

	/**
	 * Only the background and the progress fill are drawn; the game also draws the notch texture
	 * over both when the overlay is not the plain progress style.
	 */
	private void method_1799(class_332 g, int x, int y, class_1259 event) {
		int row = event.getColor().ordinal() * 10;
		g.method_25290(BARS, x, y, 0, row, 182, 5, 256, 256);
		int progress = (int) (event.method_5412() * 183.0F);
		if (progress > 0) g.method_25290(BARS, x, y, 0, row + 5, progress, 5, 256, 256);
	}

	public void update(class_1259 event) {
		field_2060.computeIfAbsent(event.getId(), id -> new class_345(id, event.method_5414(), event.method_5412(), event.getColor(), event.getOverlay())).copy(event);
	}

	public void remove(UUID id) { field_2060.remove(id); }

	public Set<UUID> ids() { return Set.copyOf(field_2060.keySet()); }

	public void clear() { field_2060.clear(); }
}
