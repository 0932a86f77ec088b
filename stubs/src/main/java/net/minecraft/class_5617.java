// Stand-in for the game's entity renderer provider (EntityRendererProvider) and its context: what a renderer is built from.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T> create(class_5618 context);

	class class_5618 {
		private final class_898 dispatcher;
		private final class_5599 modelSet;
		private final class_1092 modelManager;

		public class_5618(class_898 dispatcher, class_5599 modelSet, class_1092 modelManager) {
			this.dispatcher = dispatcher;
			this.modelSet = modelSet;
			this.modelManager = modelManager;
		}

		public class_898 method_32166() { return dispatcher; }

		public class_630 method_32167(class_5601 layer) { return modelSet.method_32072(layer); }

		public class_1092 method_48481() { return modelManager; }
	}
}
