// Stand-in for the game's living entity renderer (LivingEntityRenderer): turns, scales and poses the model from the entity, draws it, then its layers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.ClientLoaderHooks;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
	protected M field_4737;
	protected final List<class_3887<T, M>> layers = new ArrayList<>();

	protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context);
		this.field_4737 = model;
		this.field_4673 = shadowRadius;
	}

	public final boolean method_4046(class_3887<T, M> layer) { return layers.add(layer); }

	@Override
	public M getModel() { return field_4737; }

	@Override
	public void method_3936(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) { method_4072(entity, yaw, partialTick, pose, buffers, light); }

	public void method_4072(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
		if (ClientLoaderHooks.livingRenderRefused(entity, partialTick, pose, buffers, light)) return;
		pose.method_22903();
		field_4737.field_3449 = entity.method_5765();
		float bodyRot = class_3532.method_17821(partialTick, entity.field_6220, entity.field_6283);
		float headRot = class_3532.method_17821(partialTick, entity.field_6259, entity.field_6241);
		float pitch = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());
		float age = entity.field_6012 + partialTick;
		method_4058(entity, pose, age, bodyRot, partialTick);
		pose.method_22905(-1.0F, -1.0F, 1.0F);
		method_4042(entity, pose, partialTick);
		pose.method_46416(0.0F, -1.501F, 0.0F);
		float swingAmount = Math.min(entity.field_42108.getSpeed(partialTick), 1.0F);
		// The swing position here ignores the partial tick, and the game's faster swing for babies
		// and zero swing for passengers and dead mobs are missing.
		float swing = entity.field_42108.getPosition();
		field_4737.method_2819(entity, swing, swingAmount, age, headRot - bodyRot, pitch);
		if (!entity.method_5767()) field_4737.method_2828(pose, buffers.getBuffer(field_4737.renderTypeFor(method_3931(entity))), light, method_23622(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
		if (!entity.method_7325()) for (class_3887<T, M> layer : layers) layer.method_4199(pose, buffers, light, entity, swing, swingAmount, partialTick, age, headRot - bodyRot, pitch);
		pose.method_22909();
		super.method_3936(entity, yaw, partialTick, pose, buffers, light);
	}

	/**
	 * The game's turns for sleeping, spin attacks and upside-down names are missing, and the death
	 * tilt is fixed at 90 degrees rather than the game's angle for each renderer.
	 */
	protected void method_4058(T entity, class_4587 pose, float age, float bodyRot, float partialTick) {
		pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyRot));
		if (entity.field_6213 > 0) {
			float fall = Math.min(1.0F, (float) Math.sqrt((entity.field_6213 + partialTick - 1.0F) / 20.0F * 1.6F));
			pose.method_22907(class_7833.field_40718.rotationDegrees(fall * 90.0F));
		}
	}

	protected void method_4042(T entity, class_4587 pose, float partialTick) {}

	public static int method_23622(class_1309 entity, float whiteness) { return class_4608.pack(class_4608.overlayU(whiteness), class_4608.overlayV(entity.field_6235 > 0 || entity.field_6213 > 0)); }
}
