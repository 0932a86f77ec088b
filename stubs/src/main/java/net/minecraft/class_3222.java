// Stand-in for the game's server player (ServerPlayer): game mode, connection, menus, camera, respawn point, teleports and death.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
	private final MinecraftServer server;
	public final class_3225 field_13974 = new class_3225();
	public class_3244 field_13987 = new class_3244(this);
	private class_1297 camera = this;
	private int containerCounter;
	@Nullable
	private class_2338 respawnPosition;
	private class_5321<class_1937> respawnDimension = class_1937.field_25179;
	private boolean disconnected;

	public class_3222(MinecraftServer server, class_3218 level, GameProfile profile) {
		super(level, level.method_43126(), 0.0F, profile);
		this.server = server;
	}

	@Override
	public MinecraftServer method_5682() { return server; }

	public class_3218 method_51469() { return (class_3218) method_37908(); }

	@Override
	public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }

	@Override
	public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }

	public boolean method_7336(class_1934 type) {
		if (!field_13974.method_30118(type)) return false;
		type.method_8382(method_31549());
		if (type == class_1934.field_9219) {
			method_5848();
			method_14224(this);
		}
		return true;
	}

	@Override
	public void method_43496(class_2561 message) { field_13987.method_14364(new class_7439(message, false)); }

	@Override
	public void method_7353(class_2561 message, boolean actionBar) { field_13987.method_14364(new class_7439(message, actionBar)); }

	public void method_17356(class_3414 sound, class_3419 source, float volume, float pitch) {
		method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, source, volume, pitch);
	}

	public OptionalInt method_17355(@Nullable class_3908 provider) {
		if (provider == null) return OptionalInt.empty();
		if (field_7512 != field_7498) method_7346();
		containerCounter = containerCounter % 100 + 1;
		class_1703 menu = provider.method_17357(containerCounter, method_31548(), this);
		if (menu == null) return OptionalInt.empty();
		field_7512 = menu;
		return OptionalInt.of(containerCounter);
	}

	@Override
	public void method_7346() {
		field_7512.method_7595(this);
		super.method_7346();
	}

	public class_1297 method_14242() { return camera; }

	public void method_14224(@Nullable class_1297 entity) { this.camera = entity == null ? this : entity; }

	@Nullable
	public class_2338 method_26280() { return respawnPosition; }

	public class_5321<class_1937> method_26281() { return respawnDimension; }

	public void method_26284(class_5321<class_1937> dimension, @Nullable class_2338 pos) {
		this.respawnDimension = dimension;
		this.respawnPosition = pos;
	}

	@Override
	public void method_18403(class_2338 pos) {
		super.method_18403(pos);
		method_26284(method_37908().method_27983(), pos);
	}

	public boolean method_14239() { return disconnected; }

	public void method_14231() { this.disconnected = true; }

	public void method_14251(class_3218 level, double x, double y, double z, float yRot, float xRot) {
		method_14224(this);
		method_5848();
		if (level != method_37908()) {
			method_5650(class_1297.class_5529.field_27002);
			method_31482();
			method_51502(level);
			method_5808(x, y, z, yRot, xRot);
			level.method_8649(this);
		} else {
			method_5808(x, y, z, yRot, xRot);
		}
		method_5847(yRot);
	}

	@Override
	public void method_6078(class_1282 source) {
		if (method_31481() || field_6272) return;
		field_6272 = true;
		method_43496(class_2561.method_43469("death.attack." + source.method_5525(), method_5476()));
		if (!method_7325()) method_16080(source);
		method_7346();
		method_18380(class_4050.field_18082);
	}

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10569("playerGameType", field_13974.method_14257().method_8379());
		if (respawnPosition != null) {
			tag.method_10569("SpawnX", respawnPosition.method_10263());
			tag.method_10569("SpawnY", respawnPosition.method_10264());
			tag.method_10569("SpawnZ", respawnPosition.method_10260());
			tag.method_10582("SpawnDimension", respawnDimension.method_29177().toString());
		}
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		if (tag.method_10545("playerGameType")) method_7336(class_1934.method_8384(tag.method_10550("playerGameType")));
		if (tag.method_10573("SpawnX", 99)) {
			respawnPosition = new class_2338(tag.method_10550("SpawnX"), tag.method_10550("SpawnY"), tag.method_10550("SpawnZ"));
			respawnDimension = class_5321.method_29179(class_7924.field_41223, new class_2960(tag.method_10558("SpawnDimension")));
		}
	}
}
