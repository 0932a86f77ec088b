// Stand-in for the game's buffer source (MultiBufferSource): hands out a vertex consumer per render type and keeps the vertices drawn with each.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
	class_4588 getBuffer(class_1921 type);

	class class_4598 implements class_4597 {
		private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();
		private final Map<class_1921, List<float[]>> drawn = new LinkedHashMap<>();

		@Override
		public class_4588 getBuffer(class_1921 type) {
			class_287 buffer = buffers.computeIfAbsent(type, t -> new class_287(256));
			if (!buffer.isBuilding()) buffer.method_1328(class_293.class_5596.field_27382, class_290.ENTITY);
			return buffer;
		}

		public void endBatch() {
			for (Map.Entry<class_1921, class_287> e : buffers.entrySet()) {
				if (!e.getValue().isBuilding()) continue;
				drawn.computeIfAbsent(e.getKey(), t -> new ArrayList<>()).addAll(e.getValue().method_1326().vertices());
			}
		}

		public Map<class_1921, List<float[]>> drawn() { return drawn; }
	}
}
