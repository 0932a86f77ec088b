// Stand-in for AzureLib's entity renderer (AzEntityRenderer): loads the entity's geometry, poses it with the entity's animator, and runs the render pipeline.
package mod.azure.azurelib.render.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.model.AzBakedModel;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_922;

public abstract class AzEntityRenderer<T extends class_1297> extends class_897<T> {
	private final AzEntityRendererConfig<T> config;
	private final AzEntityRendererPipeline<T> pipeline;
	private final Map<class_2960, AzBakedModel> models = new HashMap<>();
	private final Map<T, AzAnimator<UUID, T>> animators = new WeakHashMap<>();

	protected AzEntityRenderer(AzEntityRendererConfig<T> config, class_5617.class_5618 context) {
		super(context);
		this.config = config;
		this.pipeline = new AzEntityRendererPipeline<>(config);
	}

	@Override
	public void method_3936(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
		// Each model stays cached in this renderer once loaded, so a resource reload does not
		// refresh it, unlike AzureLib, which reads baked models from a cache that is rebuilt on
		// reload.
		AzBakedModel model = models.computeIfAbsent(config.modelLocation(entity), id -> AzBakedModel.load(class_310.method_1551().method_1478(), id));
		AzAnimator<UUID, T> animator = animators.computeIfAbsent(entity, e -> {
			AzAnimator<UUID, T> made = config.createAnimator();
			return made == null ? null : AzAnimatorAccessor.attach(e, made);
		});
		if (animator != null) animator.animate(entity, model, partialTick);
		else model.resetPose();
		pipeline.render(pose, entity, model, buffers, partialTick, light, entity instanceof class_1309 living ? class_922.method_23622(living, 0.0F) : class_4608.field_21444);
		super.method_3936(entity, yaw, partialTick, pose, buffers, light);
	}

	@Override
	public class_2960 method_3931(T entity) { return config.textureLocation(entity); }
}
