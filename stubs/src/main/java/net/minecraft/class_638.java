// Stand-in for the game's client level (ClientLevel): the client's copy of a level, with its entities, chunks, particles and sounds.
package net.minecraft;

import java.util.List;
import net.minecraft.client.ClientLoaderHooks;
import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 implements class_4543.class_4544 {
	private final class_310 client;
	private final class_1928 gameRules = new class_1928();
	private final class_631 chunkSource = new class_631(this);
	private final class_4543 biomeManager;
	private final class_5612 entityCallbacks = new class_5612();

	public class_638(class_310 client, class_5321<class_1937> dimension, long hashedSeed) {
		super(dimension, true, hashedSeed);
		this.client = client;
		this.biomeManager = new class_4543(this, hashedSeed);
	}

	@Override
	public MinecraftServer method_8503() { return null; }

	@Override
	public class_1928 method_8450() { return gameRules; }

	public class_631 method_2935() { return chunkSource; }

	public class_4543 method_22385() { return biomeManager; }

	public class_6880<class_1959> method_23753(class_2338 pos) { return biomeManager.getBiome(pos); }

	/**
	 * Every position gives plains here; the game reads the biome stored in the loaded chunk.
	 */
	@Override
	public class_6880<class_1959> getNoiseBiome(int x, int y, int z) { return class_1959.PLAINS; }

	public List<class_1297> method_18112() { return entities(); }

	@Override
	public void method_8406(class_2394 particle, double x, double y, double z, double xd, double yd, double zd) { client.particles.spawn(particle, x, y, z, xd, yd, zd); }

	/**
	 * force is ignored; in the game it shows the particle at any distance or particle setting.
	 */
	public void method_8466(class_2394 particle, boolean force, double x, double y, double z, double xd, double yd, double zd) { method_8406(particle, x, y, z, xd, yd, zd); }

	@Override
	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch) {
		// The given x, y, z are dropped; the game plays the sound at that position.
		if (except == client.field_1724) client.method_1483().method_4873(new class_1109(sound, source, volume, pitch, field_9229, false, 0, class_1113.class_1114.LINEAR, false));
	}

	@Override
	protected void onChunkLoaded(class_2818 chunk) { ClientLoaderHooks.chunkLoaded(this, chunk); }

	public void addEntity(class_1297 entity) { entityManager.method_31818(entity, false); }

	@Override
	protected void tracking(class_1297 entity, boolean start) {
		if (start) entityCallbacks.method_32129(entity);
		else entityCallbacks.method_32130(entity);
	}

	public final class class_5612 {
		public void method_32129(class_1297 entity) {}

		public void method_32130(class_1297 entity) {}
	}

	public void removeEntity(int id) {
		class_1297 entity = method_8469(id);
		if (entity != null) {
			entity.method_5650(class_1297.class_5529.DISCARDED);
			removeEntity(entity);
		}
	}

	public void tick() {
		gameTime++;
		dayTime++;
		for (class_1297 entity : entities()) entity.method_5773();
		dropRemovedEntities();
	}

	@Override
	public String toString() { return "ClientLevel[" + method_27983().method_29177() + "]"; }
}
