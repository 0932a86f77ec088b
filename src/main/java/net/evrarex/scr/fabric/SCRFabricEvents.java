/*
 * Connects the mod's server-side hooks to Fabric API events, and injects loot pools described by
 * JSON files bundled with the mod. register() wires every listener in one pass;
 * SCRFabric.onInitialize calls it once. Damage, death, player copying and loot each go through a
 * private helper that combines several hook results into the single value the event expects.
 * Right-click, attack and block-break events all check the same TurtleSwap and TurtleShelter
 * locks.
 */
package net.evrarex.scr.fabric;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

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
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.evrarex.scr.SCRHooks;
import net.evrarex.scr.ability.TurtleSwap;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.item.BossArrowEvents;
import net.evrarex.scr.platform.fabric.SCRPlatformImpl;
import net.evrarex.scr.shelter.TurtleShelter;
import net.evrarex.scr.world.RomeCleanup;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_219;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;

/**
 * Maps the mod's server-side hooks (SCRHooks and friends) onto Fabric API
 * events; only the event types and argument shapes are adapted here.
 */
public final class SCRFabricEvents {

	private SCRFabricEvents() {}

	public static void register() {
		// ALLOW_DAMAGE expects true to let the damage through, so blocksDamage is negated: if any
		// one of its checks returns true, the hit is cancelled.
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !blocksDamage(entity, source, amount));
		EntityTrackingEvents.START_TRACKING.register((target, player) -> SCRHooks.startTracking(player, target));
		ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> SCRHooks.playerChangedDimension(player));

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> SCRHooks.playerLoggedIn(handler.field_14140));
		// The three logout cleanups run in this order for the same ServerPlayer taken from the
		// network handler.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			SCRHooks.playerLoggedOut(handler.field_14140);
			TurtleShelter.onLogout(handler.field_14140);
			BossArrowEvents.onLogout(handler.field_14140);
		});
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> RequiemBossEntity.forgetPlayer(newPlayer));
		// Fabric fires COPY_FROM when a fresh player object replaces the old one; copyPersisted
		// carries the persisted compound across.
		ServerPlayerEvents.COPY_FROM.register(SCRFabricEvents::copyPersisted);

		ServerLifecycleEvents.SERVER_STOPPING.register(SCRHooks::serverStopping);
		ServerLifecycleEvents.SERVER_STOPPED.register((server) -> SCRHooks.serverStopped());
		ServerTickEvents.END_SERVER_TICK.register(SCRHooks::serverTick);
		ServerChunkEvents.CHUNK_LOAD
			.register((level, chunk) -> RomeCleanup.queue(level, chunk.method_12004()));

		// Right clicks on blocks: the shelter first, then putting the turtle
		// down, then the action lock.
		UseBlockCallback.EVENT.register((player, level, hand, hit) ->
			TurtleShelter.onRightClickBlock(player, hand, hit.method_17777()) ? class_1269.field_5812 :
			SCRHooks.putDownTurtle(player, hand, hit.method_17777(), hit.method_17780()) ? class_1269.field_5812 :
			TurtleSwap.blocksAction(player) ? class_1269.field_5814 : class_1269.field_5811);
		// A fail result keeps the held stack and stops the use, while pass lets vanilla handling
		// go on.
		UseItemCallback.EVENT.register((player, level, hand) ->
			TurtleSwap.blocksAction(player) ? class_1271.method_22431(player.method_5998(hand))
					: class_1271.method_22430(player.method_5998(hand)));
		// Unlike the other callbacks, this lock also looks at the entity being clicked.
		UseEntityCallback.EVENT.register((player, level, hand, entity, hit) ->
			TurtleSwap.blocksInteract(player, entity) ? class_1269.field_5814 : class_1269.field_5811);
		// Attacks are blocked while either lock is active.
		AttackEntityCallback.EVENT.register(
			(player, level, hand, entity, hit) ->
				TurtleSwap.blocksAction(player) || TurtleShelter.blocksAction(player) ? class_1269.field_5814 : class_1269.field_5811);
		// Breaking blocks is cancelled while either lock is active.
		PlayerBlockBreakEvents.BEFORE.register(
			(level, player, pos, state, blockEntity) ->
				!TurtleSwap.blocksAction(player) && !TurtleShelter.blocksAction(player));

		registerLoot("passione_computer");
		registerLoot("passione_computer_cartographer");
	}

	/**
	 * The || short-circuits, so reflects is only evaluated when none of the three earlier checks
	 * has already blocked the damage.
	 */
	private static boolean blocksDamage(class_1309 e, class_1282 source, float amount) {
		return SCRHooks.skipBlocksDamage(e, source)
			|| TurtleSwap.blocksDamage(e, source)
			|| TurtleShelter.blocksDamage(e, source)
			|| SCRHooks.reflects(e, source, amount);
	}

	/**
	 * Death handling: true = the death is cancelled by a totem save;
	 * otherwise the boss arrows are handled.
	 */
	public static boolean onDeath(class_1309 e, class_1282 source) {
		// playerDied runs before the totem check, so it still runs for a death that a totem then
		// cancels.
		if (e instanceof class_3222 player) SCRHooks.playerDied(player);
		// A totem save returns early, so BossArrowEvents.onDeath does not run for that death.
		if (SCRHooks.totemSaves(e, source)) return true;
		BossArrowEvents.onDeath(e);
		return false;
	}

	/**
	 * Only the PlayerPersisted sub-compound is carried over, and as a copy, so the two players
	 * never share one tag; if the old data has no such compound, the new player's data is left
	 * untouched.
	 */
	private static void copyPersisted(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
		class_2487 old = SCRPlatformImpl.data(oldPlayer);
		// 10 = compound tag type
		if (old.method_10573("PlayerPersisted", 10)) {
			SCRPlatformImpl.data(newPlayer).method_10566("PlayerPersisted",
				old.method_10562("PlayerPersisted").method_10553());
		}
	}

	/**
	 * Reads the bundled JSON file for the name (item id, drop chance, list of loot-table ids) and
	 * registers a pool for those tables; any failure to open or parse the file throws and stops
	 * startup.
	 */
	private static void registerLoot(String name) {
		String path = "/data/jcraft_scr/loot_modifiers/" + name + ".json";
		JsonObject json;
		try (var in = SCRFabricEvents.class.getResourceAsStream(path)) {
			json = JsonParser.parseReader(
				new InputStreamReader(in, StandardCharsets.UTF_8))
				.getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("No se pudo leer " + path, e);
		}
		class_2960 item = new class_2960(json.get("item").getAsString());
		float chance = json.get("chance").getAsFloat();
		// A set gives a quick membership test each time a loot table is built.
		Set<class_2960> tables = new HashSet<>();
		json.getAsJsonArray("tables").forEach(t ->
			tables.add(new class_2960(t.getAsString())));

		// The listener is called for every loot table that loads; only the ids read from the JSON
		// get the extra pool.
		LootTableEvents.MODIFY.register((resources, loot, id, table, source) -> {
			if (tables.contains(id)) {
				// The pool has a single entry for the item looked up in the item registry, gated
				// by a random chance condition; with a chance of 0.25, the condition passes on
				// about one roll in four.
				table.method_336(class_55.method_347()
					.method_351(class_77.method_411(
						class_7923.field_41178.method_10223(item)))
					.method_356(class_219.method_932(chance)));
			}
		});
	}
}
