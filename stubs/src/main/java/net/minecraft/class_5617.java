// Stand-in for the game's entity renderer provider (EntityRendererProvider) and its context: what a renderer is built from, with the model layer definitions baked on request.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T> create(class_5618 context);

	class class_5618 {
		private final class_898 dispatcher;
		/**
		 * Only these five built-in layers and any added through register can be baked, whereas the
		 * game's context bakes from its model set, which holds every vanilla layer.
		 */
		private static final Map<class_5601, Supplier<class_5607>> LAYERS = new HashMap<>(Map.of(
				class_5602.field_27577, () -> class_5607.method_32110(class_591.method_32028(class_5605.field_27715, false), 64, 64),
				class_5602.field_27581, () -> class_5607.method_32110(class_591.method_32028(class_5605.field_27715, true), 64, 64),
				class_5602.field_27579, () -> class_5607.method_32110(class_572.createMesh(new class_5605(0.5F), 0.0F), 64, 32),
				class_5602.field_27580, () -> class_5607.method_32110(class_572.createMesh(new class_5605(1.0F), 0.0F), 64, 32),
				class_5602.field_27673, class_614::createBodyLayer));
		private final class_1092 modelManager;

		public class_5618(class_898 dispatcher, class_1092 modelManager) {
			this.dispatcher = dispatcher;
			this.modelManager = modelManager;
		}

		public static void register(class_5601 layer, Supplier<class_5607> definition) { LAYERS.put(layer, definition); }

		public class_898 getDispatcher() { return dispatcher; }

		public class_630 method_32167(class_5601 layer) {
			Supplier<class_5607> definition = LAYERS.get(layer);
			if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
			return definition.get().bakeRoot();
		}

		public class_1092 method_48481() { return modelManager; }
	}
}
