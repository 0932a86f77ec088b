// Stand-in for the game's GUI painter (GuiGraphics): fills, texture blits, text, items and tooltips painted through its pose stack into an image.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;

public class class_332 {
	private final class_310 client;
	private final BufferedImage image;
	private final Graphics2D g;
	private final class_4587 pose = new class_4587();
	private final Deque<Rectangle> scissors = new ArrayDeque<>();

	public class_332(class_310 client, BufferedImage image) {
		this.client = client;
		this.image = image;
		this.g = image.createGraphics();
	}

	public BufferedImage image() { return image; }

	public int method_51421() { return image.getWidth(); }

	public int method_51443() { return image.getHeight(); }

	public class_4587 method_51448() { return pose; }

	private Graphics2D painter() {
		Matrix4f m = pose.method_23760().method_23761();
		// Only the 2D part of the pose is used, so z shifts such as the tooltip's have no effect
		// and later draws cover earlier ones, unlike the game's depth-tested GUI.
		g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
		g.setComposite(AlphaComposite.SrcOver);
		g.setClip(null);
		Rectangle scissor = RenderSystem.scissor();
		if (scissor != null) {
			g.setTransform(new AffineTransform());
			g.setClip(scissor);
			g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
		}
		return g;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		painter().setColor(new java.awt.Color(color, true));
		g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void method_51422(float r, float gr, float b, float a) { RenderSystem.setShaderColor(r, gr, b, a); }

	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
		method_25293(texture, x, y, width, height, u, v, width, height, texWidth, texHeight);
	}

	public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) {
		blit(client.method_1531().getTexture(texture).image(), x, y, x + width, y + height, u / texWidth, v / texHeight, (u + uWidth) / texWidth, (v + vHeight) / texHeight);
	}

	void blit(BufferedImage source, float x0, float y0, float x1, float y1, float u0, float v0, float u1, float v1) {
		int sw = source.getWidth(), sh = source.getHeight();
		int sx0 = Math.round(u0 * sw), sy0 = Math.round(v0 * sh), sx1 = Math.round(u1 * sw), sy1 = Math.round(v1 * sh);
		if (sx1 <= sx0 || sy1 <= sy0) return;
		BufferedImage part = new BufferedImage(sx1 - sx0, sy1 - sy0, BufferedImage.TYPE_INT_ARGB);
		float[] tint = RenderSystem.getShaderColor();
		boolean blend = RenderSystem.blending();
		for (int y = sy0; y < sy1; y++) {
			for (int x = sx0; x < sx1; x++) {
				int c = source.getRGB(Math.floorMod(x, sw), Math.floorMod(y, sh));
				int a = Math.round((c >>> 24) * tint[3]);
				if (!blend && a > 0) a = 255;
				int r = Math.round((c >> 16 & 0xFF) * tint[0]), gr = Math.round((c >> 8 & 0xFF) * tint[1]), b = Math.round((c & 0xFF) * tint[2]);
				part.setRGB(x - sx0, y - sy0, Math.min(a, 255) << 24 | Math.min(r, 255) << 16 | Math.min(gr, 255) << 8 | Math.min(b, 255));
			}
		}
		painter().drawImage(part, Math.round(x0), Math.round(y0), Math.round(x1), Math.round(y1), 0, 0, part.getWidth(), part.getHeight(), null);
	}

	public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) { return font.draw(painter(), text, x, y, color, shadow); }

	public int method_25303(class_327 font, String text, int x, int y, int color) { return method_51433(font, text, x, y, color, true); }

	public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) { return method_51433(font, text.getString(), x, y, color, shadow); }

	public int method_27535(class_327 font, class_2561 text, int x, int y, int color) { return method_51439(font, text, x, y, color, true); }

	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) { method_27535(font, text, centerX - font.method_27525(text) / 2, y, color); }

	public void method_51440(class_327 font, class_2561 text, int x, int y, int width, int color) {
		// Text breaks only at spaces here, so a word wider than the width stays on one line,
		// unlike the game's splitter, which breaks it.
		for (String line : font.split(text.getString(), width)) {
			method_51433(font, line, x, y, color, false);
			y += font.lineHeight;
		}
	}

	public void method_51434(class_327 font, List<class_2561> lines, int mouseX, int mouseY) {
		if (lines.isEmpty()) return;
		int width = 0;
		for (class_2561 line : lines) width = Math.max(width, font.method_27525(line));
		// Lines sit 10 apart with no extra gap after the first, and the box is not moved back
		// inside the screen as the game's tooltip is.
		int x = mouseX + 12, y = mouseY - 12, height = lines.size() * 10 - 2;
		pose.method_22903();
		pose.method_46416(0, 0, 400);
		method_25294(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010);
		for (class_2561 line : lines) {
			method_27535(font, line, x, y, 0xFFFFFF);
			y += 10;
		}
		pose.method_22909();
	}

	public void method_51427(class_1799 stack, int x, int y) {
		if (stack.method_7960()) return;
		class_918 items = client.method_1480();
		items.method_23179(stack, class_811.field_4317, false, pose, new class_4597.class_4598(), 0xF000F0, class_4608.field_21444, items.modelFor(stack, client.field_1687, client.field_1724));
		class_2960 texture = items.lastModel().texture();
		method_25290(texture != null ? texture : items.lastModel().id(), x, y, 0, 0, 16, 16, 16, 16);
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		Rectangle area = new Rectangle(x1, y1, x2 - x1, y2 - y1);
		if (!scissors.isEmpty()) area = area.intersection(scissors.peek());
		scissors.push(area);
		RenderSystem.enableScissor(area.x, area.y, area.width, area.height);
	}

	public void method_44380() {
		scissors.pop();
		if (scissors.isEmpty()) RenderSystem.disableScissor();
		else RenderSystem.enableScissor(scissors.peek().x, scissors.peek().y, scissors.peek().width, scissors.peek().height);
	}
}
