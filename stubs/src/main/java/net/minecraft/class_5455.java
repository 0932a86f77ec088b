// Stand-in for the game's registry access (RegistryAccess): the registries a server and its levels read, by key.
package net.minecraft;

public interface class_5455 {
	<E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

	class_5455 BUILT_IN = new class_5455() {
		@Override
		@SuppressWarnings("unchecked")
		public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
			return (class_2378<E>) class_7923.lookup((class_5321<class_2378<Object>>) (Object) key);
		}
	};
}
