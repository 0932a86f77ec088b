// Stand-in for Forge's model events (ModelEvent, ModelEvent.RegisterAdditional): posted on the mod buses as the model manager loads; RegisterAdditional takes the models no item refers to that are to be baked too.
package net.minecraftforge.client.event;

import java.util.Set;
import net.minecraft.class_2960;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent extends Event {
	public static class RegisterAdditional extends ModelEvent {
		private final Set<class_2960> models;

		public RegisterAdditional(Set<class_2960> models) { this.models = models; }

		public void register(class_2960 model) { models.add(model); }
	}
}
