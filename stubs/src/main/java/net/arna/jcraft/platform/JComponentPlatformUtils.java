// Stand-in for JC's component access: the stand, cooldowns and hit-property components of each living entity, ticked with the server; the stand component is saved and loaded with its entity.
package net.arna.jcraft.platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.api.component.living.CommonHitPropertyComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.component.impl.living.CommonCooldownsComponentImpl;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public final class JComponentPlatformUtils {
	private static final Map<class_1309, CommonStandComponent> STANDS = Collections.synchronizedMap(new WeakHashMap<>());
	private static final Map<class_1309, CommonCooldownsComponentImpl> COOLDOWNS = Collections.synchronizedMap(new WeakHashMap<>());
	private static final Map<class_1309, CommonHitPropertyComponent> HIT_PROPERTIES = Collections.synchronizedMap(new WeakHashMap<>());

	public static CommonStandComponent getStandComponent(class_1309 entity) { return STANDS.computeIfAbsent(entity, CommonStandComponent::new); }

	public static CommonCooldownsComponent getCooldowns(class_1309 entity) { return COOLDOWNS.computeIfAbsent(entity, e -> new CommonCooldownsComponentImpl()); }

	public static CommonHitPropertyComponent getHitProperties(class_1309 entity) { return HIT_PROPERTIES.computeIfAbsent(entity, e -> new CommonHitPropertyComponent()); }

	public static void save(class_1297 entity, class_2487 tag) {
		CommonStandComponent stand = STANDS.get(entity);
		if (stand == null || StandTypeUtil.isNone(stand.getType())) return;
		class_2487 saved = new class_2487();
		saved.method_10582("Type", stand.getType().getId().toString());
		saved.method_10569("Skin", stand.getSkin());
		tag.method_10566("jcraft:stand", saved);
	}

	public static void load(class_1297 entity, class_2487 tag) {
		if (!(entity instanceof class_1309 living) || !tag.method_10545("jcraft:stand")) return;
		class_2487 saved = tag.method_10562("jcraft:stand");
		getStandComponent(living).setTypeAndSkin(JRegistries.STAND_TYPE_REGISTRY.get(new class_2960(saved.method_10558("Type"))), saved.method_10550("Skin"), true);
	}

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
