// Stand-in for AzureLib's animator (AzAnimator): the animation controllers of one animatable; it poses a model from its animation file and custom code.
package mod.azure.azurelib.animation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;
import mod.azure.azurelib.model.AzBakedModel;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import org.slf4j.LoggerFactory;

public class AzAnimator<K, T> {
	private static final Map<class_2960, JsonObject> FILES = new ConcurrentHashMap<>();
	private static final Set<String> MISSING = ConcurrentHashMap.newKeySet();
	private final AzAnimationControllerContainer<T> controllers = new AzAnimationControllerContainer<>();
	private final AzAnimationContext<T> context = new AzAnimationContext<>();
	private final class_2960 animations;

	public AzAnimator() { this(null); }

	protected AzAnimator(class_2960 animations) { this.animations = animations; }

	public AzAnimationContext<T> context() { return context; }

	public void animate(T animatable, AzBakedModel model, float partialTick) {
		context.boneCache().setActiveModel(model);
		model.resetPose();
		float age = (animatable instanceof class_1297 entity ? entity.field_6012 : 0) + partialTick;
		JsonObject file = animations == null ? null : FILES.computeIfAbsent(animations, AzAnimator::load);
		for (AzAnimationController<T> controller : controllers.all()) {
			if (controller.currentAnimation() == null || file == null) continue;
			String name = controller.currentAnimation().animation().name();
			if (file.has(name)) model.animate(file.getAsJsonObject(name), controller.elapsed(age) / 20.0F, controller.currentAnimation().playBehavior() == AzPlayBehaviors.LOOP);
			else if (MISSING.add(animations + " " + name)) LoggerFactory.getLogger(AzAnimator.class).warn("Could not find animation {} in {}", name, animations);
		}
		setCustomAnimations(animatable, partialTick);
	}

	public void setCustomAnimations(T animatable, float partialTick) {}

	private static JsonObject load(class_2960 id) {
		try (Reader in = new InputStreamReader(class_310.method_1551().method_1478().open(id), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("animations");
		} catch (Exception e) {
			return new JsonObject();
		}
	}

	public AzAnimationControllerContainer<T> getAnimationControllerContainer() { return controllers; }
}
