// Stand-in for the JC mod's stand renderer (StandEntityRenderer): an animated renderer whose stand looks where its user looks and fades near its own user's first-person eye.
package net.arna.jcraft.client.renderer.entity.stands;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5617;

public class StandEntityRenderer<T extends StandEntity<?, ?>> extends AbstractEntityRenderer<T> {
	public StandEntityRenderer(class_5617.class_5618 context, Consumer<AzEntityRendererConfig.Builder<T>> customizer, Function<T, class_2960> model, Function<T, class_2960> texture, StandType type,
			boolean invertPitch, boolean followYaw, float pitchOffset, float yawOffset, float maxPitch) {
		super(config(customizer, model, texture, type, invertPitch, followYaw, pitchOffset, yawOffset, maxPitch), context);
	}

	private static <T extends StandEntity<?, ?>> AzEntityRendererConfig<T> config(Consumer<AzEntityRendererConfig.Builder<T>> customizer, Function<T, class_2960> model, Function<T, class_2960> texture, StandType type,
			boolean invertPitch, boolean followYaw, float pitchOffset, float yawOffset, float maxPitch) {
		class_2960 animation = new class_2960(type.getId().method_12836(), "animations/" + type.getId().method_12832() + ".animation.json");
		AzEntityRendererConfig.Builder<T> builder = AzEntityRendererConfig.builder(model, texture)
				.setAnimatorProvider(() -> new StandAnimator<>(animation, invertPitch, followYaw, pitchOffset, yawOffset, maxPitch))
				.setRenderType(stand -> renderTypeOf(stand, texture.apply(stand)))
				.setPrerenderEntry(context -> {
					preRenderEntry().apply(context);
					return context;
				});
		customizer.accept(builder);
		return builder.build();
	}

	public static boolean shouldApplyAlpha(StandEntity<?, ?> stand) {
		class_310 mc = class_310.method_1551();
		return mc != null && mc.field_1724 != null && stand.getUser() == mc.field_1724 && mc.field_1690.method_31044().method_31034();
	}

	public static float getAlpha(StandEntity<?, ?> stand, float partialTick) {
		if (!shouldApplyAlpha(stand)) return 1.0F;
		double distance = stand.method_30950(partialTick).method_1022(stand.getUser().method_5836(partialTick));
		return class_3532.method_15363((float) distance / 2.0F, 0.15F, 1.0F);
	}

	public static class_1921 renderTypeOf(StandEntity<?, ?> stand, class_2960 texture) {
		return getAlpha(stand, 1.0F) < 1.0F ? class_1921.method_23580(texture) : class_1921.method_23578(texture);
	}

	public static UnaryOperator<AzRendererPipelineContext<UUID, ? extends StandEntity<?, ?>>> preRenderEntry() {
		return context -> {
			context.setAlpha(context.alpha() * getAlpha(context.animatable(), context.partialTick()));
			return context;
		};
	}

	public static class StandAnimator<T extends StandEntity<?, ?>> extends EntityAnimator<T> {
		private final boolean invertPitch, followYaw;
		private final float pitchOffset, yawOffset, maxPitch;

		public StandAnimator(class_2960 animation, boolean invertPitch, boolean followYaw, float pitchOffset, float yawOffset, float maxPitch) {
			super(animation);
			this.invertPitch = invertPitch;
			this.followYaw = followYaw;
			this.pitchOffset = pitchOffset;
			this.yawOffset = yawOffset;
			this.maxPitch = maxPitch;
		}

		@Override
		public void setCustomAnimations(T stand, float partialTick) {
			class_1309 user = stand.getUser();
			if (user == null) return;
			float pitch = class_3532.method_15363(class_3532.method_16439(partialTick, user.field_6004, user.method_36455()) + pitchOffset, -maxPitch, maxPitch) * ((float) Math.PI / 180F) * (invertPitch ? 1 : -1);
			AzBone head = context().boneCache().getBakedModel().getBoneOrNull("head");
			AzBone torso = context().boneCache().getBakedModel().getBoneOrNull("torso");
			if (head != null) head.setRotX(head.getRotX() + pitch);
			if (torso != null) torso.setRotX(torso.getRotX() + pitch / 2.0F);
			if (followYaw && head != null) head.setRotY(head.getRotY() - (class_3532.method_15393(user.field_6241 - stand.method_36454()) + yawOffset) * ((float) Math.PI / 180F));
		}
	}
}
