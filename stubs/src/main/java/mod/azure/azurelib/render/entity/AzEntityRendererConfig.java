// Stand-in for AzureLib's entity renderer config (AzEntityRendererConfig): an entity renderer's model and texture per entity, animator, render type, layers, model renderer, pre-render step and death tilt, from a builder.
package mod.azure.azurelib.render.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import org.jetbrains.annotations.Nullable;

public final class AzEntityRendererConfig<T extends class_1297> {
	private final Builder<T> b;

	private AzEntityRendererConfig(Builder<T> builder) { this.b = builder; }

	public static <T extends class_1297> Builder<T> builder(Function<T, class_2960> model, Function<T, class_2960> texture) { return new Builder<>(model, texture); }

	public class_2960 modelLocation(T entity) { return b.model.apply(entity); }

	public class_2960 textureLocation(T entity) { return b.texture.apply(entity); }

	@Nullable
	@SuppressWarnings("unchecked")
	public AzAnimator<UUID, T> createAnimator() { return b.animator == null ? null : (AzAnimator<UUID, T>) b.animator.get(); }

	public class_1921 renderType(T entity) { return b.renderType.apply(entity); }

	public List<AzRenderLayer<UUID, T>> renderLayers() { return b.layers; }

	public BiFunction<AzRendererPipeline<UUID, T>, AzLayerRenderer<UUID, T>, ? extends AzEntityModelRenderer<T>> modelRenderer() { return b.modelRenderer; }

	public AzRendererPipelineContext<UUID, T> preRender(AzRendererPipelineContext<UUID, T> context) { return b.prerender.apply(context); }

	public float deathMaxRotation() { return b.deathMaxRotation; }

	public static final class Builder<T extends class_1297> {
		private final Function<T, class_2960> model, texture;
		private final List<AzRenderLayer<UUID, T>> layers = new ArrayList<>();
		@SuppressWarnings("rawtypes")
		private Supplier<? extends AzAnimator> animator;
		private Function<T, class_1921> renderType;
		private BiFunction<AzRendererPipeline<UUID, T>, AzLayerRenderer<UUID, T>, ? extends AzEntityModelRenderer<T>> modelRenderer = (pipeline, layers) -> new AzEntityModelRenderer<>((AzEntityRendererPipeline<T>) pipeline, layers);
		private UnaryOperator<AzRendererPipelineContext<UUID, T>> prerender = context -> context;
		private float deathMaxRotation = 90.0F;

		private Builder(Function<T, class_2960> model, Function<T, class_2960> texture) {
			this.model = model;
			this.texture = texture;
			this.renderType = entity -> class_1921.method_23578(texture.apply(entity));
		}

		@SuppressWarnings("rawtypes")
		public Builder<T> setAnimatorProvider(Supplier<? extends AzAnimator> animator) {
			this.animator = animator;
			return this;
		}

		public Builder<T> setRenderType(Function<T, class_1921> renderType) {
			this.renderType = renderType;
			return this;
		}

		public Builder<T> addRenderLayer(AzRenderLayer<UUID, T> layer) {
			layers.add(layer);
			return this;
		}

		public Builder<T> setModelRenderer(BiFunction<AzRendererPipeline<UUID, T>, AzLayerRenderer<UUID, T>, ? extends AzEntityModelRenderer<T>> modelRenderer) {
			this.modelRenderer = modelRenderer;
			return this;
		}

		public Builder<T> setPrerenderEntry(UnaryOperator<AzRendererPipelineContext<UUID, T>> prerender) {
			this.prerender = prerender;
			return this;
		}

		public Builder<T> setDeathMaxRotation(float degrees) {
			this.deathMaxRotation = degrees;
			return this;
		}

		public AzEntityRendererConfig<T> build() { return new AzEntityRendererConfig<>(this); }
	}
}
