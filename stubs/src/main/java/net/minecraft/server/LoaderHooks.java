// Stand-in for the loaders' hooks inside the game: fires the running loader's events (Fabric API, or Forge with -Dscr.loader=forge) and Architectury's from the game's own paths.
package net.minecraft.server;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;
import java.util.List;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_60;

public final class LoaderHooks {
	public static final boolean FORGE = "forge".equals(System.getProperty("scr.loader"));
	private static final PacketSender SENDER = new PacketSender() {};

	private LoaderHooks() {}

	public static void serverStarted(MinecraftServer server) { LifecycleEvent.SERVER_STARTED.invoker().stateChanged(server); }

	public static void serverTicked(MinecraftServer server) {
		TickEvent.SERVER_POST.invoker().tick(server);
		if (!FORGE) ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
	}

	public static void serverStopping(MinecraftServer server) { if (!FORGE) ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server); }

	public static void serverStopped(MinecraftServer server) { if (!FORGE) ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server); }

	public static void playerJoined(class_3222 player) { if (!FORGE) ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, SENDER, player.method_5682()); }

	public static void playerLeaving(class_3222 player) { if (!FORGE) ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, player.method_5682()); }

	public static void playerCopied(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) { if (!FORGE) ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, newPlayer, alive); }

	public static void playerRespawned(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) { if (!FORGE) ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, alive); }

	public static void playerChangedLevel(class_3222 player, class_3218 origin, class_3218 destination) {
		if (!FORGE) ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
	}

	public static void startTracking(class_1297 entity, class_3222 player) { if (!FORGE) EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player); }

	public static void chunkLoaded(class_3218 level, class_2818 chunk) { if (!FORGE) ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, chunk); }

	public static boolean allowDamage(class_1309 entity, class_1282 source, float amount) { return FORGE || ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(entity, source, amount); }

	public static class_1271<class_1799> useItem(class_1657 player, class_1937 level, class_1268 hand) {
		CompoundEventResult<class_1799> result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, hand);
		if (result.interruptsFurtherEvaluation()) return class_1271.method_22427(result.object());
		return FORGE ? class_1271.method_22430(player.method_5998(hand)) : UseItemCallback.EVENT.invoker().interact(player, level, hand);
	}

	public static class_1269 useBlock(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
		return FORGE ? class_1269.field_5811 : UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
	}

	public static class_1269 useEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity, class_3966 hit) {
		return FORGE ? class_1269.field_5811 : UseEntityCallback.EVENT.invoker().interact(player, level, hand, entity, hit);
	}

	public static class_1269 attackEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity) {
		return FORGE ? class_1269.field_5811 : AttackEntityCallback.EVENT.invoker().interact(player, level, hand, entity, null);
	}

	public static boolean beforeBreak(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
		return FORGE || PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, blockEntity);
	}

	public static void lootTableLoaded(class_3300 resources, class_60 manager, class_2960 id, class_52.class_53 table) {
		if (!FORGE) LootTableEvents.MODIFY.invoker().modifyLootTable(resources, manager, id, table, id.method_12836().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.DATA_PACK);
	}

	public static void tabBuilt(class_5321<class_1761> key, List<class_1799> contents) { if (!FORGE) ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(new FabricItemGroupEntries(contents)); }
}
