// Stand-in for the game client: the client player and level, options, window, font, sounds, textures, renderers, screen and hit result, with the steps of a client tick and a frame.
package net.minecraft;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.client.ClientLoaderHooks;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class class_310 {
	private static class_310 instance;
	private final Thread thread = Thread.currentThread();
	public final File field_1697;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public final class_757 field_1773 = new class_757(this);
	public final class_329 gui = new class_329(this);
	public final class_702 particles;
	@Nullable
	public class_746 field_1724;
	@Nullable
	public class_638 field_1687;
	@Nullable
	public class_239 field_1765;
	@Nullable
	public class_437 field_1755;
	private final class_1041 window;
	private final class_3300 resources;
	private final class_1060 textureManager;
	private final class_1092 modelManager;
	private final class_918 itemRenderer;
	private final class_898 entityRenderDispatcher = new class_898();
	private final class_1144 soundManager = new class_1144();
	private final class_1142 musicManager = new class_1142(this);
	@Nullable
	private class_634 connection;
	@Nullable
	private MinecraftServer singleplayerServer;
	private BufferedImage frame;
	private class_4597.class_4598 frameBuffers = new class_4597.class_4598();
	private boolean pause;

	public class_310(File gameDirectory, int width, int height) {
		instance = this;
		this.field_1697 = gameDirectory;
		this.window = new class_1041(width, height);
		ClassLoader loader = getClass().getClassLoader();
		// Resources come only from the classpath under assets/namespace/path, with no resource
		// packs taking part.
		this.resources = id -> {
			InputStream in = loader.getResourceAsStream("assets/" + id.method_12836() + "/" + id.method_12832());
			if (in == null) throw new FileNotFoundException(id.toString());
			return in;
		};
		this.textureManager = new class_1060(resources);
		this.modelManager = new class_1092(resources);
		this.itemRenderer = new class_918(modelManager);
		this.particles = new class_702(null);
		this.frame = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
	}

	public static class_310 method_1551() { return instance; }

	public boolean method_18854() { return Thread.currentThread() == thread; }

	public boolean method_1493() { return pause; }

	/**
	 * The old screen gets no removal call and null stays null; the game closes the old screen
	 * first and shows the title screen when no level is loaded.
	 */
	public void method_1507(@Nullable class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.initScreen(this, window.method_4486(), window.method_4502());
			ClientLoaderHooks.screenInitialised(this, screen, window.method_4486(), window.method_4502());
		}
	}

	public class_3300 method_1478() { return resources; }

	public class_918 method_1480() { return itemRenderer; }

	public class_1144 method_1483() { return soundManager; }

	public class_1060 method_1531() { return textureManager; }

	public class_1092 method_1554() { return modelManager; }

	/**
	 * Always null here; the game returns the data of the server being played on.
	 */
	@Nullable
	public class_642 method_1558() { return null; }

	/**
	 * Always the player here; the game returns its separately set camera entity, which can differ
	 * while spectating.
	 */
	@Nullable
	public class_1297 method_1560() { return field_1724; }

	public class_898 method_1561() { return entityRenderDispatcher; }

	@Nullable
	public class_634 method_1562() { return connection; }

	@Nullable
	public MinecraftServer method_1576() { return singleplayerServer; }

	public class_1041 method_22683() { return window; }

	public boolean method_1536() {
		if (field_1765 == null || field_1724 == null || ClientLoaderHooks.attackRefused()) return false;
		// Only the main hand swings; unlike the game, nothing is attacked and no block is broken.
		field_1724.method_6104(class_1268.field_5808);
		return field_1765.method_17783() != class_239.class_240.field_1333;
	}

	public void joinWorld(MinecraftServer server, class_634 connection, class_638 level, class_746 player) {
		this.singleplayerServer = server;
		this.connection = connection;
		this.field_1687 = level;
		this.field_1724 = player;
		particles.setLevel(level);
		entityRenderDispatcher.reload(modelManager);
	}

	public void leaveWorld() {
		if (field_1687 != null) ClientLoaderHooks.playerQuit(this, connection, field_1724);
		this.singleplayerServer = null;
		this.connection = null;
		this.field_1687 = null;
		this.field_1724 = null;
		this.field_1765 = null;
		this.field_1755 = null;
		particles.setLevel(null);
		gui.getBossOverlay().clear();
		soundManager.stopAll();
	}

	public void tick() {
		pause = singleplayerServer != null && field_1755 != null && field_1755.method_25421();
		if (field_1755 != null) field_1755.method_25393();
		if (!pause && field_1687 != null) {
			field_1773.pick(1.0F);
			field_1687.tick();
			particles.tick();
		}
		musicManager.method_18669();
		soundManager.tick();
		ClientLoaderHooks.clientTicked(this);
	}

	public void keyPress(int key, int scanCode, int action, int modifiers) {
		if (ClientLoaderHooks.keyPressed(this, key, scanCode, action, modifiers)) return;
		if (field_1755 != null && action == 1) field_1755.method_25404(key, scanCode, modifiers);
	}

	public class_332 beginFrame(float partialTick) {
		frame = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
		class_332 g = new class_332(this, frame);
		if (field_1687 == null || field_1724 == null) return g;
		class_4184 camera = field_1773.method_19418();
		camera.setup(field_1687, method_1560(), !field_1690.method_31044().method_31034(), partialTick);
		class_758.method_3210(camera, partialTick, field_1687, 12, 0.0F);
		class_758.method_3211(camera, class_758.class_4596.field_20946, 192.0F, false, partialTick);
		class_758.applyFogColor();
		float[] clear = com.mojang.blaze3d.systems.RenderSystem.getClearColor();
		g.method_25294(0, 0, frame.getWidth(), frame.getHeight(), new Color(clear[0], clear[1], clear[2]).getRGB());
		Matrix4f view = new Matrix4f().rotateX(camera.getXRot() * ((float) Math.PI / 180F)).rotateY((camera.getYRot() + 180.0F) * ((float) Math.PI / 180F));
		Matrix4f projection = new Matrix4f().perspective(field_1690.method_41808().method_41753() * ((float) Math.PI / 180F), (float) window.pixelWidth() / window.pixelHeight(), 0.05F, 192.0F);
		class_4604 frustum = new class_4604(view, projection);
		class_243 eye = camera.method_19326();
		frustum.prepare(eye.field_1352, eye.field_1351, eye.field_1350);
		class_4597.class_4598 buffers = frameBuffers = new class_4597.class_4598();
		class_4587 pose = new class_4587();
		for (class_1297 entity : field_1687.method_18112()) {
			if (entity == camera.getEntity() && !camera.isDetached()) continue;
			if (!entityRenderDispatcher.method_3953(entity).method_3933(entity, frustum, eye.field_1352, eye.field_1351, eye.field_1350)) continue;
			class_243 at = entity.method_30950(partialTick).method_1020(eye);
			// Every entity is drawn at full brightness, packed light 0xF000F0, instead of the
			// light at its position.
			entityRenderDispatcher.render(entity, at.field_1352, at.field_1351, at.field_1350, entity.method_36454(), partialTick, pose, buffers, 0xF000F0);
		}
		class_1799 held = field_1724.method_6047();
		if (!camera.isDetached() && !ClientLoaderHooks.handRefused() && !held.method_7960()) itemRenderer.method_23179(held, class_811.FIRST_PERSON_RIGHT_HAND, false, pose, buffers, 0xF000F0, class_4608.field_21444, itemRenderer.modelFor(held, field_1687, field_1724));
		buffers.endBatch();
		return g;
	}

	public void renderHud(class_332 g, float partialTick) {
		if (ClientLoaderHooks.hudStarting(g, partialTick)) return;
		gui.method_1753(g, partialTick);
		ClientLoaderHooks.hudRendered(g, partialTick);
	}

	public void renderScreen(class_332 g, int mouseX, int mouseY, float partialTick) {
		if (field_1755 == null) return;
		field_1755.method_25394(g, mouseX, mouseY, partialTick);
		ClientLoaderHooks.screenRendered(field_1755, g, mouseX, mouseY, partialTick);
	}

	public BufferedImage frame() { return frame; }

	public class_4597.class_4598 frameBuffers() { return frameBuffers; }

	public void saveFrame(Path file) throws IOException { ImageIO.write(frame, "png", file.toFile()); }
}
