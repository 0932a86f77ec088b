// Stand-in for AzureLib's animator accessor (AzAnimatorAccessor): the animator attached to an animatable, if any.
package mod.azure.azurelib.animation;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class AzAnimatorAccessor {
	private static final Map<Object, AzAnimator<?, ?>> ANIMATORS = Collections.synchronizedMap(new WeakHashMap<>());

	@SuppressWarnings("unchecked")
	public static <T> AzAnimator<?, T> getOrNull(T animatable) { return (AzAnimator<?, T>) ANIMATORS.get(animatable); }

	public static <K, T> AzAnimator<K, T> attach(T animatable, AzAnimator<K, T> animator) {
		AzAnimator<?, ?> old = ANIMATORS.put(animatable, animator);
		if (old != null) animator.getAnimationControllerContainer().copyFrom(old.getAnimationControllerContainer());
		return animator;
	}

	@SuppressWarnings("unchecked")
	public static <T> AzAnimator<?, T> getOrCreate(T animatable) { return (AzAnimator<?, T>) ANIMATORS.computeIfAbsent(animatable, a -> new AzAnimator<>()); }
}
