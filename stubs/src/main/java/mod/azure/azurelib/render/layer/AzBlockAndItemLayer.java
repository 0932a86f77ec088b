// Stand-in for AzureLib's block-and-item layer (AzBlockAndItemLayer): draws the item a bone holds, at the bone's pivot.
package mod.azure.azurelib.render.layer;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_811;
import net.minecraft.class_918;
import org.jetbrains.annotations.Nullable;

/**
 * This stub can only draw an item stack per bone; AzureLib's layer can also draw a block state for
 * a bone.
 */
public class AzBlockAndItemLayer<K, T> implements AzRenderLayer<K, T> {
	@Nullable
	public class_1799 itemStackForBone(AzBone bone, T animatable) { return null; }

	protected void renderItemForBone(AzRendererPipelineContext<K, T> context, AzBone bone, class_1799 stack, T animatable) {
		class_918 items = class_310.method_1551().method_1480();
		items.method_23179(stack, class_811.field_4315, false, context.poseStack(), context.multiBufferSource(), context.packedLight(), context.packedOverlay(), items.method_4012().method_3308(stack));
	}

	@Override
	public void renderForBone(AzRendererPipelineContext<K, T> context, AzBone bone) {
		class_1799 stack = itemStackForBone(bone, context.animatable());
		if (stack == null || stack.method_7960()) return;
		context.poseStack().method_22903();
		bone.translateToPivot(context.poseStack());
		renderItemForBone(context, bone, stack, context.animatable());
		context.poseStack().method_22909();
	}
}
