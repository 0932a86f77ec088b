// Stand-in for Forge's interaction events (PlayerInteractEvent): right-clicks on a block, with an item, on an entity; a cancelled one does not happen and answers its cancellation result.
package net.minecraftforge.event.entity.player;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import org.jetbrains.annotations.Nullable;

public class PlayerInteractEvent extends PlayerEvent {
	private final class_1268 hand;
	private final class_2338 pos;
	@Nullable
	private final class_2350 face;
	private class_1269 cancellationResult = class_1269.field_5811;

	protected PlayerInteractEvent(class_1657 player, class_1268 hand, class_2338 pos, @Nullable class_2350 face) {
		super(player);
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}

	public class_1268 getHand() { return hand; }

	public class_2338 getPos() { return pos; }

	@Nullable
	public class_2350 getFace() { return face; }

	public class_1269 getCancellationResult() { return cancellationResult; }

	public void setCancellationResult(class_1269 result) { this.cancellationResult = result; }

	/**
	 * Forge's RightClickBlock takes the whole block hit result and has separate use-block and
	 * use-item results, but this stub keeps only the position and face.
	 */
	public static class RightClickBlock extends PlayerInteractEvent {
		public RightClickBlock(class_1657 player, class_1268 hand, class_2338 pos, class_2350 face) { super(player, hand, pos, face); }
	}

	public static class RightClickItem extends PlayerInteractEvent {
		public RightClickItem(class_1657 player, class_1268 hand) { super(player, hand, player.method_24515(), null); }
	}

	public static class EntityInteract extends PlayerInteractEvent {
		private final class_1297 target;

		public EntityInteract(class_1657 player, class_1268 hand, class_1297 target) {
			super(player, hand, target.method_24515(), null);
			this.target = target;
		}

		public class_1297 getTarget() { return target; }
	}
}
