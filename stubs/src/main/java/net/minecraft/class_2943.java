// Stand-in for the game's entity data serializers (EntityDataSerializers).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/**
 * Values pass through uncopied, except item stacks, which are copied.
 */
public final class class_2943 {
	public static final class_2941<Byte> BYTE = v -> v;
	public static final class_2941<Integer> field_13327 = v -> v;
	public static final class_2941<Long> field_39965 = v -> v;
	public static final class_2941<Float> field_13320 = v -> v;
	public static final class_2941<Boolean> field_13323 = v -> v;
	public static final class_2941<Optional<UUID>> field_13313 = v -> v;
	public static final class_2941<class_4050> POSE = v -> v;
	public static final class_2941<class_1799> ITEM_STACK = class_1799::method_7972;
}
