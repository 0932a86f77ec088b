// Stand-in for the game's render layer parent (RenderLayerParent): a renderer that gives its layers the model.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
	M getModel();
}
