// Stand-in for the game's structure template (StructureTemplate): blocks relative to a corner, read from NBT, placed into a level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3499 {
	private final List<class_3501> blocks = new ArrayList<>();
	private class_2382 size = new class_2382(0, 0, 0);

	public void load(class_2487 tag) {
		blocks.clear();
		// Only the single palette list is read; the game also accepts a palettes list holding
		// several palettes and loads the entities list, both ignored here.
		class_2499 sizeList = tag.method_10554("size", 3);
		size = sizeList.size() == 3 ? new class_2382(intAt(sizeList, 0), intAt(sizeList, 1), intAt(sizeList, 2)) : new class_2382(0, 0, 0);
		List<class_2680> palette = new ArrayList<>();
		for (class_2520 entry : tag.method_10554("palette", 10)) palette.add(readState((class_2487) entry));
		for (class_2520 entry : tag.method_10554("blocks", 10)) {
			class_2487 block = (class_2487) entry;
			class_2499 pos = block.method_10554("pos", 3);
			int index = block.method_10550("state");
			if (pos.size() != 3 || index < 0 || index >= palette.size()) continue;
			class_2487 nbt = block.method_10545("nbt") ? block.method_10562("nbt") : null;
			blocks.add(new class_3501(new class_2338(intAt(pos, 0), intAt(pos, 1), intAt(pos, 2)), palette.get(index), nbt));
		}
	}

	private static int intAt(class_2499 list, int i) { return ((class_2520.Num) list.get(i)).value().intValue(); }

	private static class_2680 readState(class_2487 tag) {
		class_2248 block = class_2246.byId(new class_2960(tag.method_10558("Name")));
		class_2680 state = block.method_9564();
		class_2487 properties = tag.method_10562("Properties");
		for (String key : properties.method_10541()) {
			class_2769<?> property = block.getStateDefinition().getProperty(key);
			if (property != null) state = withValue(state, property, properties.method_10558(key));
		}
		return state;
	}

	private static <T extends Comparable<T>> class_2680 withValue(class_2680 state, class_2769<T> property, String value) {
		return property.parse(value).map(v -> state.method_11657(property, v)).orElse(state);
	}

	public class_3341 boundsAt(class_3492 settings, class_2338 pos) {
		return new class_3341(pos.method_10263(), pos.method_10264(), pos.method_10260(),
				pos.method_10263() + Math.max(size.method_10263(), 1) - 1, pos.method_10264() + Math.max(size.method_10264(), 1) - 1, pos.method_10260() + Math.max(size.method_10260(), 1) - 1);
	}

	public boolean method_15172(class_5425 level, class_2338 pos, class_2338 pivot, class_3492 settings, class_5819 random, int flags) {
		if (blocks.isEmpty()) return false;
		class_3341 box = settings.getBoundingBox();
		// Blocks go in as stored, with no rotation or mirror and no entities spawned, unlike the
		// game's placement.
		for (class_3501 info : blocks) {
			class_2338 at = pos.method_10081(info.comp_1341());
			if (box != null && !box.method_14662(at)) continue;
			if (settings.ignores(info.comp_1342())) continue;
			if (!level.method_8652(at, info.comp_1342(), flags)) continue;
			class_2586 blockEntity = info.nbt() == null ? null : level.method_8321(at);
			if (blockEntity != null) blockEntity.method_11014(info.nbt());
		}
		return true;
	}

	public List<class_3501> method_16445(class_2338 offset, class_3492 settings, class_2248 block) {
		List<class_3501> found = new ArrayList<>();
		for (class_3501 info : blocks) {
			if (info.comp_1342().method_27852(block) && !settings.ignores(info.comp_1342())) found.add(new class_3501(offset.method_10081(info.comp_1341()), info.comp_1342(), info.nbt()));
		}
		return found;
	}

	List<class_3501> dataMarkers(class_2338 offset) {
		List<class_3501> found = new ArrayList<>();
		for (class_3501 info : blocks) {
			if (info.nbt() != null && "DATA".equals(info.nbt().method_10558("mode")) && new class_2960("minecraft", "structure_block").equals(class_2246.idOf(info.comp_1342().method_26204()))) {
				found.add(new class_3501(offset.method_10081(info.comp_1341()), info.comp_1342(), info.nbt()));
			}
		}
		return found;
	}

	public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 nbt) {}
}
