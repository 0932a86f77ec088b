// Stand-in for the JC mod's rapier renderer (RapierRenderer), as far as others use it: the rapier textures per skin and mode.
package net.arna.jcraft.client.renderer.entity.projectiles;

import java.util.List;
import net.arna.jcraft.JCraft;
import net.minecraft.class_2960;

public final class RapierRenderer {
	public static final class_2960 ARMOR_OFF_TEXTURE = JCraft.id("textures/entity/projectiles/rapier/armor_off.png");
	public static final List<class_2960> SKINS = List.of(0, 1, 2, 3).stream().map(i -> JCraft.id("textures/entity/projectiles/rapier/skin" + i + ".png")).toList();
	public static final List<class_2960> POSSESSED_SKINS = List.of(0, 1, 2, 3).stream().map(i -> JCraft.id("textures/entity/projectiles/rapier/possessed" + i + ".png")).toList();
}
