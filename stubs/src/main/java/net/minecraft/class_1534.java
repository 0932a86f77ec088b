// Stand-in for the game's painting (Painting): a variant hung on a block face.
package net.minecraft;

import java.util.Optional;

public class class_1534 extends class_1297 {
	private class_6880<class_1535> variant;
	private class_2350 direction = class_2350.field_11035;
	private class_2338 pos = class_2338.field_10980;

	public class_1534(class_1299<? extends class_1534> type, class_1937 level) { super(type, level); }

	public class_1534(class_1937 level, class_2338 pos, class_2350 direction, class_6880<class_1535> variant) {
		this(class_1299.PAINTING, level);
		this.variant = variant;
		hang(pos, direction);
	}

	private void hang(class_2338 pos, class_2350 direction) {
		this.pos = pos;
		this.direction = direction;
		method_36456((float) Math.toDegrees(Math.atan2(-direction.getStepX(), direction.getStepZ())));
		double x = pos.method_10263() + 0.5 - direction.getStepX() * 0.46875, y = pos.method_10264() + 0.5, z = pos.method_10260() + 0.5 - direction.getStepZ() * 0.46875;
		method_5808(x, y, z, method_36454(), 0.0F);
		if (variant == null) return;
		double w = variant.comp_349().getWidth() / 32.0, h = variant.comp_349().getHeight() / 32.0, d = 1.0 / 32.0;
		double dx = direction.getStepX() != 0 ? d : w, dz = direction.getStepZ() != 0 ? d : w;
		setBoundingBox(new class_238(x - dx, y - h, z - dz, x + dx, y + h, z + dz));
	}

	@Override
	protected void method_5693() {}

	@Override
	protected void method_5652(class_2487 tag) {
		if (variant != null) variant.unwrapKey().ifPresent(key -> tag.method_10582("variant", key.method_29177().toString()));
		// "facing" is written as the direction constant's ordinal, where the game writes the
		// horizontal 2D data value.
		tag.method_10567("facing", (byte) direction.ordinal());
		tag.method_10569("TileX", pos.method_10263());
		tag.method_10569("TileY", pos.method_10264());
		tag.method_10569("TileZ", pos.method_10260());
	}

	@Override
	protected void method_5749(class_2487 tag) {
		class_2960 id = class_2960.method_12829(tag.method_10558("variant"));
		Optional<class_6880.class_6883<class_1535>> holder = id == null ? Optional.empty() : class_7923.field_41182.method_40264(class_5321.method_29179(class_7924.field_41209, id));
		// A missing or unknown variant keeps the current one, where the game falls back to a
		// default variant.
		holder.ifPresent(h -> variant = h);
		hang(new class_2338(tag.method_10550("TileX"), tag.method_10550("TileY"), tag.method_10550("TileZ")), class_2350.values()[Math.floorMod(tag.method_10571("facing"), class_2350.values().length)]);
	}
}
