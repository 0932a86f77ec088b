// Stand-in for JC's component access: the stand, cooldowns and hit-property components of each living entity, ticked with the server.
package net.arna.jcraft.platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.api.component.living.CommonHitPropertyComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.common.component.impl.living.CommonCooldownsComponentImpl;
import net.minecraft.class_1309;

public final class JComponentPlatformUtils {
	private static final Map<class_1309, CommonStandComponent> STANDS = Collections.synchronizedMap(new WeakHashMap<>());
	private static final Map<class_1309, CommonCooldownsComponentImpl> COOLDOWNS = Collections.synchronizedMap(new WeakHashMap<>());
	private static final Map<class_1309, CommonHitPropertyComponent> HIT_PROPERTIES = Collections.synchronizedMap(new WeakHashMap<>());

	public static CommonStandComponent getStandComponent(class_1309 entity) { return STANDS.computeIfAbsent(entity, CommonStandComponent::new); }

	public static CommonCooldownsComponent getCooldowns(class_1309 entity) { return COOLDOWNS.computeIfAbsent(entity, e -> new CommonCooldownsComponentImpl()); }

	public static CommonHitPropertyComponent getHitProperties(class_1309 entity) { return HIT_PROPERTIES.computeIfAbsent(entity, e -> new CommonHitPropertyComponent()); }

	public static void tick() {
		List<Map.Entry<class_1309, CommonCooldownsComponentImpl>> cooldowns;
		synchronized (COOLDOWNS) { cooldowns = new ArrayList<>(COOLDOWNS.entrySet()); }
		for (Map.Entry<class_1309, CommonCooldownsComponentImpl> e : cooldowns)
			if (!e.getKey().method_37908().field_9236 && e.getKey().method_5805()) e.getValue().tick();
		List<Map.Entry<class_1309, CommonHitPropertyComponent>> hits;
		synchronized (HIT_PROPERTIES) { hits = new ArrayList<>(HIT_PROPERTIES.entrySet()); }
		for (Map.Entry<class_1309, CommonHitPropertyComponent> e : hits)
			if (!e.getKey().method_37908().field_9236) e.getValue().tick();
	}
}
