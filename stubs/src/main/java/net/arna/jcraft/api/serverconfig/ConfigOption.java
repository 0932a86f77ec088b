// Stand-in for JC's server config option: an option with an id, found by id, read from and written to JSON.
package net.arna.jcraft.api.serverconfig;

import com.google.gson.JsonElement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_2960;

public abstract class ConfigOption {
	private static final Map<class_2960, ConfigOption> OPTIONS = new ConcurrentHashMap<>();
	private final class_2960 id;

	protected ConfigOption(class_2960 id, class_2960 category, class_2960 subcategory) {
		this.id = id;
		OPTIONS.put(id, this);
	}

	public static ConfigOption getOption(class_2960 id) { return OPTIONS.get(id); }

	public class_2960 getId() { return id; }



	public abstract void read(JsonElement element);

	public abstract JsonElement write();
}
