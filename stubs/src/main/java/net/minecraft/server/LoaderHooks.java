// Stand-in for the loaders' hooks inside the game: fires the running loader's events (Fabric API, or Forge with -Dscr.loader=forge) and Architectury's from the game's own paths.
package net.minecraft.server;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.TickEvent;
import java.util.Collection;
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
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_60;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import org.jetbrains.annotations.Nullable;

public final class LoaderHooks {
	public static final boolean FORGE = "forge".equals(System.getProperty("scr.loader"));
	private static final PacketSender SENDER = new PacketSender() {};

	/**
	 * Only Architectury's event fires at server start. Fabric API's SERVER_STARTED and Forge's
	 * ServerStartedEvent do not fire here, although both loaders fire them when a server has
	 * started.
	 */
	public static void serverStarted(MinecraftServer server) { LifecycleEvent.SERVER_STARTED.invoker().stateChanged(server); }

	/**
	 * Only Forge's start phase is posted. Fabric API's START_SERVER_TICK and Architectury's
	 * SERVER_PRE do not fire here, while the real loaders fire both at the start of each server
	 * tick.
	 */
	public static void serverTickStarting(MinecraftServer server) { if (FORGE) post(new net.minecraftforge.event.TickEvent.ServerTickEvent(net.minecraftforge.event.TickEvent.Phase.START, server)); }

	public static void serverTicked(MinecraftServer server) {
		TickEvent.SERVER_POST.invoker().tick(server);
		if (FORGE) post(new net.minecraftforge.event.TickEvent.ServerTickEvent(net.minecraftforge.event.TickEvent.Phase.END, server));
		else ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
	}

	public static void serverStopping(MinecraftServer server) {
		if (FORGE) post(new ServerStoppingEvent(server));
		else ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
	}

	public static void serverStopped(MinecraftServer server) {
		if (FORGE) post(new ServerStoppedEvent());
		else ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
	}

	public static void playerJoined(class_3222 player) {
		if (FORGE) post(new PlayerEvent.PlayerLoggedInEvent(player));
		else ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, SENDER, player.method_5682());
	}

	public static void playerLeaving(class_3222 player) {
		if (FORGE) post(new PlayerEvent.PlayerLoggedOutEvent(player));
		else ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, player.method_5682());
	}

	public static void playerCopied(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
		if (!FORGE) ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, newPlayer, alive);
		else if (oldPlayer.getPersistentData().method_10573("PlayerPersisted", 10)) newPlayer.getPersistentData().method_10566("PlayerPersisted", oldPlayer.getPersistentData().method_10562("PlayerPersisted").method_10553());
	}

	public static void playerRespawned(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
		if (FORGE) post(new PlayerEvent.PlayerRespawnEvent(newPlayer));
		else ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, alive);
	}

	public static void playerChangedLevel(class_3222 player, class_3218 origin, class_3218 destination) {
		if (FORGE) post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		else ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
	}

	public static void startTracking(class_1297 entity, class_3222 player) {
		if (FORGE) post(new PlayerEvent.StartTracking(player, entity));
		else EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
	}

	public static void chunkLoaded(class_3218 level, class_2818 chunk) {
		if (FORGE) post(new ChunkEvent.Load(level, chunk));
		else ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(level, chunk);
	}

	public static boolean allowDamage(class_1309 entity, class_1282 source, float amount) {
		return FORGE ? !post(new LivingAttackEvent(entity, source, amount)) : ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(entity, source, amount);
	}

	public static class_1271<class_1799> useItem(class_1657 player, class_1937 level, class_1268 hand) {
		CompoundEventResult<class_1799> result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, hand);
		if (result.interruptsFurtherEvaluation()) return class_1271.method_22427(result.object());
		if (!FORGE) return UseItemCallback.EVENT.invoker().interact(player, level, hand);
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
		return post(event) ? new class_1271<>(cancelled(event), player.method_5998(hand)) : class_1271.method_22430(player.method_5998(hand));
	}

	public static class_1269 useBlock(class_1657 player, class_1937 level, class_1268 hand, class_3965 hit) {
		if (!FORGE) return UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.method_17777(), hit.method_17780());
		return post(event) ? cancelled(event) : class_1269.field_5811;
	}

	public static class_1269 useEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity, class_3966 hit) {
		if (!FORGE) return UseEntityCallback.EVENT.invoker().interact(player, level, hand, entity, hit);
		PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, entity);
		return post(event) ? cancelled(event) : class_1269.field_5811;
	}

	public static class_1269 attackEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity) {
		if (!FORGE) return AttackEntityCallback.EVENT.invoker().interact(player, level, hand, entity, null);
		return post(new AttackEntityEvent(player)) ? class_1269.field_5814 : class_1269.field_5811;
	}

	public static boolean beforeBreak(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
		return FORGE ? !post(new BlockEvent.BreakEvent(player)) : PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, blockEntity);
	}

	public static boolean placeRefused(class_1937 level, @Nullable class_1297 placer) { return FORGE && !level.field_9236 && post(new BlockEvent.EntityPlaceEvent(placer)); }

	public static boolean entityTicking(class_1309 entity) { return !FORGE || !post(new LivingEvent.LivingTickEvent(entity)); }

	public static boolean deathRefused(class_1309 entity, class_1282 source) { return FORGE && post(new LivingDeathEvent(entity, source)); }

	public static boolean dropsRefused(class_1309 entity, Collection<class_1542> drops, int looting, boolean recentlyHit) { return FORGE && post(new LivingDropsEvent(entity, drops, looting, recentlyHit)); }

	public static boolean spawnRefused(class_1308 mob, class_5425 level, class_3730 reason) {
		if (!FORGE) return false;
		MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, level, mob.method_23317(), mob.method_23318(), mob.method_23321(), reason);
		post(event);
		return event.isSpawnCancelled();
	}

	public static boolean joinRefused(class_1297 entity) { return FORGE && post(new EntityJoinLevelEvent(entity, entity.method_37908())); }

	public static EntityEvent.Size resized(class_1297 entity, class_4050 pose, class_4048 size, float eyeHeight) {
		EntityEvent.Size event = new EntityEvent.Size(entity, pose, size, eyeHeight);
		if (FORGE) post(event);
		return event;
	}

	public static boolean impacts(class_1676 projectile, class_239 hit) {
		if (!FORGE) return true;
		ProjectileImpactEvent event = new ProjectileImpactEvent(projectile, hit);
		return !post(event) && !(event.getImpactResult() == ProjectileImpactEvent.ImpactResult.SKIP_ENTITY && hit instanceof class_3966);
	}

	public static void exploded(class_1937 level, class_1927 explosion, List<class_2338> blocks) { if (FORGE) post(new ExplosionEvent.Detonate(level, explosion, blocks)); }

	public static boolean mobGriefing(class_1937 level, class_1297 entity) {
		boolean rule = level.method_8450().method_8355(class_1928.MOB_GRIEFING);
		if (!FORGE) return rule;
		EntityMobGriefingEvent event = new EntityMobGriefingEvent(entity);
		post(event);
		return event.getResult() == Event.Result.DEFAULT ? rule : event.getResult() == Event.Result.ALLOW;
	}

	public static boolean tossRefused(class_1542 item) { return FORGE && post(new ItemTossEvent(item)); }

	public static void menuOpened(class_3222 player, class_1703 menu) { if (FORGE) post(new PlayerContainerEvent.Open(player, menu)); }

	public static List<class_1799> lootRolled(class_2960 table, List<class_1799> items, class_5819 random) {
		return FORGE && table != null ? LootModifierManager.apply(items, new class_47(random, table)) : items;
	}

	private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }

	private static class_1269 cancelled(PlayerInteractEvent event) { return event.getCancellationResult() == class_1269.field_5811 ? class_1269.field_5814 : event.getCancellationResult(); }

	public static void lootTableLoaded(class_3300 resources, class_60 manager, class_2960 id, class_52.class_53 table) {
		// A table outside the minecraft namespace is always reported as DATA_PACK here. Fabric API
		// decides the source from the pack a table came from, so tables shipped by a mod are
		// reported as MOD and overridden vanilla tables as REPLACED.
		if (!FORGE) LootTableEvents.MODIFY.invoker().modifyLootTable(resources, manager, id, table, id.method_12836().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.DATA_PACK);
	}

	public static void tabBuilt(class_5321<class_1761> key, List<class_1799> contents) {
		if (FORGE) ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(key, contents));
		else ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(new FabricItemGroupEntries(contents));
	}
}
