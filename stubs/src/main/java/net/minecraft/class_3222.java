// Stand-in for the game's server player (ServerPlayer): game mode, connection, menus, camera, respawn point, teleports, death, and the use/attack/break actions its packet handlers run.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.server.LoaderHooks;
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
	private class_5321<class_1937> respawnDimension = class_1937.OVERWORLD;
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
	public boolean method_7337() { return field_13974.method_14257() == class_1934.CREATIVE; }

	public boolean method_7336(class_1934 type) {
		if (!field_13974.changeGameMode(type)) return false;
		type.applyTo(method_31549());
		if (type == class_1934.field_9219) {
			method_5848();
			method_14224(this);
		}
		return true;
	}

	@Override
	public void method_43496(class_2561 message) { field_13987.method_14364(new ChatPacket(message, false)); }

	@Override
	public void method_7353(class_2561 message, boolean actionBar) { field_13987.method_14364(new ChatPacket(message, actionBar)); }

	public void method_17356(class_3414 sound, class_3419 source, float volume, float pitch) {
		// The sound is played in the level with no excluded player, unlike the game, which sends
		// it only to this player's connection.
		method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, source, volume, pitch);
	}

	public OptionalInt method_17355(@Nullable class_3908 provider) {
		if (provider == null) return OptionalInt.empty();
		if (field_7512 != field_7498) method_7346();
		containerCounter = containerCounter % 100 + 1;
		class_1703 menu = provider.createMenu(containerCounter, method_31548(), this);
		if (menu == null) return OptionalInt.empty();
		field_7512 = menu;
		// No open-screen packet is sent here, unlike the game, so the client is never told about
		// the menu.
		LoaderHooks.menuOpened(this, menu);
		return OptionalInt.of(containerCounter);
	}

	@Override
	public void method_7346() {
		field_7512.removed(this);
		super.method_7346();
	}

	public class_1297 method_14242() { return camera; }

	public void method_14224(@Nullable class_1297 entity) { this.camera = entity == null ? this : entity; }

	@Nullable
	public class_2338 method_26280() { return respawnPosition; }

	public class_5321<class_1937> method_26281() { return respawnDimension; }

	public void setRespawnPosition(class_5321<class_1937> dimension, @Nullable class_2338 pos) {
		this.respawnDimension = dimension;
		this.respawnPosition = pos;
	}

	@Override
	public void method_18403(class_2338 pos) {
		super.method_18403(pos);
		setRespawnPosition(method_37908().method_27983(), pos);
	}

	public boolean method_14239() { return disconnected; }

	public void method_14251(class_3218 level, double x, double y, double z, float yRot, float xRot) {
		method_14224(this);
		method_5848();
		class_3218 origin = method_51469();
		if (level != origin) {
			method_5650(class_1297.class_5529.CHANGED_DIMENSION);
			origin.removePlayer(this);
			unsetRemoved();
			setLevel(level);
			method_5808(x, y, z, yRot, xRot);
			level.addPlayer(this);
			LoaderHooks.playerChangedLevel(this, origin, level);
		} else {
			// Same-level moves only set the position here, while the game also sends the move to
			// the client.
			method_5808(x, y, z, yRot, xRot);
		}
		method_5847(yRot);
	}

	public class_1269 useItem(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (method_7357().isOnCooldown(stack.method_7909())) return class_1269.field_5811;
		class_1271<class_1799> result = LoaderHooks.useItem(this, method_37908(), hand);
		if (result.getResult() == class_1269.field_5811) result = stack.use(method_37908(), this, hand);
		if (result.value() != stack) method_6122(hand, result.value());
		return result.getResult();
	}

	public class_1269 useItemOn(class_1268 hand, class_3965 hit) {
		class_1269 result = LoaderHooks.useBlock(this, method_37908(), hand, hit);
		if (result != class_1269.field_5811) return result;
		class_1799 stack = method_5998(hand);
		if (!method_5715() || stack.method_7960()) {
			class_2680 state = method_37908().method_8320(hit.method_17777());
			result = state.method_26204().method_9534(state, method_37908(), hit.method_17777(), this, hand, hit);
			if (result.consumesAction()) return result;
		}
		return stack.method_7960() ? class_1269.field_5811 : stack.useOn(new class_1838(this, hand, hit));
	}

	public class_1269 interactWith(class_1297 entity, class_1268 hand) {
		class_1269 result = LoaderHooks.useEntity(this, method_37908(), hand, entity, new class_3966(entity));
		return result != class_1269.field_5811 ? result : entity.interact(this, hand);
	}

	public boolean attackEntity(class_1297 target) {
		return LoaderHooks.attackEntity(this, method_37908(), class_1268.field_5808, target) == class_1269.field_5811
				&& target.method_5643(method_48923().playerAttack(this), (float) getAttributeValue(class_5134.field_23721));
	}

	public boolean dropSelected(boolean fullStack) {
		class_1799 held = method_6047();
		class_1799 stack = held.split(fullStack ? held.getCount() : 1);
		if (stack.method_7960()) return false;
		class_1542 item = new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
		item.method_6982(40);
		item.method_18799(method_5720().method_1021(0.3));
		return !LoaderHooks.tossRefused(item) && method_37908().method_8649(item);
	}

	public boolean breakBlock(class_2338 pos) {
		class_3218 level = method_51469();
		class_2680 state = level.method_8320(pos);
		class_2586 blockEntity = level.method_8321(pos);
		if (state.method_26215() || !LoaderHooks.beforeBreak(level, this, pos, state, blockEntity) || !level.removeBlock(pos, false)) return false;
		if (method_7337()) return true;
		class_8567.class_8568 params = new class_8567.class_8568(level);
		if (blockEntity != null) params.withParameter(class_181.field_1228, blockEntity);
		for (class_1799 drop : state.method_26204().method_9560(state, params)) level.method_8649(new class_1542(level, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, drop));
		return true;
	}

	@Override
	public void method_6078(class_1282 source) {
		if (method_31481() || dead || LoaderHooks.deathRefused(this, source)) return;
		dead = true;
		// The death message goes only to this player and ignores the game rules, unlike the game,
		// which broadcasts it to all players when the death-message rule is on.
		method_43496(class_2561.method_43469("death.attack." + source.getMsgId(), method_5476()));
		if (!method_7325()) method_16080(source);
		method_7346();
		method_18380(class_4050.DYING);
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
