// Stand-in for the game's monster (EnderMan): carries a block, which its take-block goal picks up.
package net.minecraft;

import net.minecraft.server.LoaderHooks;
import org.jetbrains.annotations.Nullable;

public class class_1560 extends class_1588 {
	@Nullable
	private class_2680 carried;

	public class_1560(class_1299<? extends class_1560> type, class_1937 level) { super(type, level); }

	@Override
	protected void method_5959() { field_6201.method_6277(11, new class_1563(this)); }

	@Nullable
	public class_2680 getCarried() { return carried; }

	public void setCarried(@Nullable class_2680 state) { this.carried = state; }

	static class class_1563 extends class_1352 {
		private final class_1560 field_7263;

		public class_1563(class_1560 enderman) { this.field_7263 = enderman; }

		@Override
		public boolean method_6264() {
			return field_7263.getCarried() == null && LoaderHooks.mobGriefing(field_7263.method_37908(), field_7263) && field_7263.method_6051().method_43048(20) == 0;
		}

		@Override
		public void tick() {
			class_5819 r = field_7263.method_6051();
			class_1937 level = field_7263.method_37908();
			class_2338 pos = class_2338.method_49637(field_7263.method_23317() - 2.0 + r.method_43058() * 4.0, field_7263.method_23318() + r.method_43058() * 3.0, field_7263.method_23321() - 2.0 + r.method_43058() * 4.0);
			class_2680 state = level.method_8320(pos);
			// Any non-air block without a block entity is taken here, while the game's EnderMan
			// goal takes only blocks in its holdable tag and checks line of sight.
			if (!state.method_26215() && level.method_8321(pos) == null) {
				level.removeBlock(pos, false);
				field_7263.setCarried(state);
			}
		}
	}
}
