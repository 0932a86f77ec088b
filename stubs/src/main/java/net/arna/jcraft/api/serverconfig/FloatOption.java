// Stand-in for JC's float config option: a value kept within [min, max].
package net.arna.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import net.minecraft.class_2960;

public class FloatOption extends ConfigOption {
	private final float defaultValue;
	private final float min;
	private final float max;
	private Float value;

	public FloatOption(class_2960 id, class_2960 category, class_2960 subcategory, float defaultValue, float min, float max) {
		super(id, category, subcategory);
		this.defaultValue = defaultValue;
		this.min = min;
		this.max = max;
		this.value = defaultValue;
	}

	public Float getValue() { return value; }




	public void setValue(Float value) { this.value = value == null ? defaultValue : Math.max(min, Math.min(max, value)); }

	@Override
	public void read(JsonElement element) { setValue(element.getAsFloat()); }

	@Override
	public JsonElement write() { return new JsonPrimitive(value); }
}
