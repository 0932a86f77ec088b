// Stand-in for JC's boolean config option.
package net.arna.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import net.minecraft.class_2960;

public class BooleanOption extends ConfigOption {
	private final Boolean defaultValue;
	private Boolean value;

	public BooleanOption(class_2960 id, class_2960 category, class_2960 subcategory, Boolean defaultValue) {
		super(id, category, subcategory);
		this.defaultValue = defaultValue;
		this.value = defaultValue;
	}

	public Boolean getValue() { return value; }


	public void setValue(Boolean value) { this.value = value == null ? defaultValue : value; }

	@Override
	public void read(JsonElement element) { setValue(element.getAsBoolean()); }

	@Override
	public JsonElement write() { return new JsonPrimitive(value); }
}
