// Stand-in for the game's entity render dispatcher (EntityRenderDispatcher): the renderer providers registered per entity type, the renderer for each entity type, and what was drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.ClientLoaderHooks;

public class class_898 {
	private static final Map<class_1299<?>, class_5617<?>> PROVIDERS = new LinkedHashMap<>();
	private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
	private final List<String> drawn = new ArrayList<>();
	private class_5617.class_5618 context;

	public static <T extends class_1297> void register(class_1299<? extends T> type, class_5617<T> provider) { PROVIDERS.put(type, provider); }

	public void reload(class_1092 modelManager) {
		context = new class_5617.class_5618(this, modelManager);
		renderers.clear();
		PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
	}

	@SuppressWarnings("unchecked")
	public <T extends class_1297> class_897<? super T> method_3953(T entity) {
		if (context == null) throw new IllegalStateException("Entity renderers are not loaded");
		// A type with no registered renderer gets a plain one here, drawn with
		// textures/entity/<id>.png, while the game's dispatcher returns null instead.
		return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> new Plain(context));
	}

	/**
	 * Only the renderer runs here, while the game also draws the shadow, the fire and debug
	 * hitboxes.
	 */
	public <T extends class_1297> void render(T entity, double x, double y, double z, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
		pose.method_22903();
		pose.method_22904(x, y, z);
		method_3953(entity).method_3936(entity, yaw, partialTick, pose, buffers, light);
		pose.method_22909();
	}

	void record(class_1297 entity, class_2960 texture) { drawn.add(class_1299.method_5890(entity.method_5864()) + "#" + entity.method_5628() + " " + texture); }

	public List<String> drawn() { return drawn; }

	private static final class Plain extends class_897<class_1297> {
		Plain(class_5617.class_5618 context) { super(context); }

		@Override
		public void method_3936(class_1297 entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
			if (!(entity instanceof class_1309 living && ClientLoaderHooks.livingRenderRefused(living, partialTick, pose, buffers, light))) super.method_3936(entity, yaw, partialTick, pose, buffers, light);
		}

		@Override
		public class_2960 method_3931(class_1297 entity) {
			class_2960 id = class_1299.method_5890(entity.method_5864());
			return new class_2960(id.method_12836(), "textures/entity/" + id.method_12832() + ".png");
		}
	}
}
