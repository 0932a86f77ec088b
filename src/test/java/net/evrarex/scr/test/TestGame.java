package net.evrarex.scr.test;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.client.main.IntegratedClient;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

/** The stand-in game as the tests drive it: one integrated server, players joining, ticks. */
public final class TestGame {
	private static MinecraftServer server;

	private TestGame() {}

	/** The running server; started on first use, once per test JVM unless {@link #stop} ran. */
	public static synchronized MinecraftServer server() {
		if (server == null) server = Main.startServer();
		return server;
	}

	/** The game's client, made when the server starts. */
	public static class_310 client() {
		server();
		return class_310.method_1551();
	}

	/** A player joining the overworld of the running server. */
	public static class_3222 join(String name) {
		return Main.joinPlayer(server(), name);
	}

	/** A player joining the overworld, with the game's client playing as him (it leaves the world it was in). */
	public static class_3222 joinClient(String name) {
		class_3222 player = join(name);
		IntegratedClient.join(server(), player);
		return player;
	}

	/** Runs server ticks (the client ticks after each). */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) server().tickServer();
	}

	/** Stops the running server with its lifecycle; the next {@link #server} call starts a new one. */
	public static synchronized void stop() {
		if (server != null) server.stopServer();
		server = null;
	}
}
