// Stand-in for JC's integer config option: a value kept within [min, max].
package net.arna.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import net.minecraft.class_2960;

public class IntOption extends ConfigOption {
	private final Integer defaultValue;
	private final int min;
	private final int max;
	private Integer value;

	public IntOption(class_2960 id, class_2960 category, class_2960 subcategory, Integer defaultValue, int min, int max) {
		super(id, category, subcategory);
		this.defaultValue = defaultValue;
		this.min = min;
		this.max = max;
		this.value = defaultValue;
	}

	public Integer getValue() { return value; }




	public void setValue(Integer value) { this.value = value == null ? defaultValue : Math.max(min, Math.min(max, value)); }

	@Override
	public void read(JsonElement element) { setValue(element.getAsInt()); }

	@Override
	public JsonElement write() { return new JsonPrimitive(value); }
}
