// Stand-in for the game's damage source (DamageSource): damage type plus direct and causing entities.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
	private final class_5321<class_8110> key;
	private final class_8110 type;
	@Nullable
	private final class_1297 directEntity;
	@Nullable
	private final class_1297 causingEntity;

	public class_1282(class_5321<class_8110> key, class_8110 type, @Nullable class_1297 directEntity, @Nullable class_1297 causingEntity) {
		this.key = key;
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	@Nullable
	public class_1297 method_5529() { return causingEntity; }

	@Nullable
	public class_1297 method_5526() { return directEntity; }

	public boolean method_48789(class_6862<class_8110> tag) { return type.tags().contains(tag); }

	public boolean method_49708(class_5321<class_8110> key) { return this.key.equals(key); }

	public String getMsgId() { return type.msgId(); }

	@Override
	public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
