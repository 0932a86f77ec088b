// Stand-in for the JC mod's animated entity renderer base (AbstractEntityRenderer) and its entity animator, over AzureLib's entity renderer.
package net.arna.jcraft.client.renderer.entity;

import java.util.UUID;
import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.render.entity.AzEntityRenderer;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

public abstract class AbstractEntityRenderer<T extends class_1297> extends AzEntityRenderer<T> {
	protected AbstractEntityRenderer(AzEntityRendererConfig<T> config, class_5617.class_5618 context) { super(config, context); }

	public static class EntityAnimator<T> extends AzAnimator<UUID, T> {
		public EntityAnimator(class_2960 animation) { super(animation); }
	}
}
