// Stand-in for the game's render type (RenderType): names how geometry is drawn and which texture it samples.
package net.minecraft;

import java.util.Objects;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game's render types, these carry no vertex format or draw state, only a name and an
 * optional texture.
 */
public class class_1921 {
	private final String name;
	@Nullable
	private final class_2960 texture;

	protected class_1921(String name, @Nullable class_2960 texture) {
		this.name = name;
		this.texture = texture;
	}

	public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }

	public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); }

	public static class_1921 method_25448(class_2960 texture) { return new class_1921("entity_cutout_no_cull_z_offset", texture); }

	public static class_1921 method_24469(class_2960 texture) { return new class_1921("entity_translucent_emissive", texture); }

	public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes", texture); }

	public static class_1921 method_23593() { return new class_1921("lightning", null); }

	@Override
	public boolean equals(Object o) { return o instanceof class_1921 t && t.name.equals(name) && Objects.equals(t.texture, texture); }

	@Override
	public int hashCode() { return name.hashCode() * 31 + Objects.hashCode(texture); }

	@Override
	public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
