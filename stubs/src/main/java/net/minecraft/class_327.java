// Stand-in for the game's font (Font): a plain fixed-advance font that measures, trims, wraps and paints text.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public final int lineHeight = 9;
	private static final Font AWT = new Font(Font.MONOSPACED, Font.PLAIN, 8);

	/**
	 * Every non-space char advances 6 here and a space 4, unlike the game's font, which takes each
	 * glyph's own width, so narrow letters such as i measure less there.
	 */
	private static int advance(char c) { return c == ' ' ? 4 : 6; }

	public int method_1727(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) width += advance(text.charAt(i));
		return width;
	}

	public int method_27525(class_2561 text) { return method_1727(text.getString()); }

	public String method_27523(String text, int maxWidth) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += advance(text.charAt(i));
			if (width > maxWidth) return text.substring(0, i);
		}
		return text;
	}

	List<String> split(String text, int maxWidth) {
		List<String> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.split(" ", -1)) {
			String next = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && method_1727(next) > maxWidth) {
				lines.add(line.toString());
				line = new StringBuilder(word);
			} else line = new StringBuilder(next);
		}
		lines.add(line.toString());
		return lines;
	}

	int draw(Graphics2D g, String text, float x, float y, int color, boolean shadow) {
		if ((color & 0xFC000000) == 0) color |= 0xFF000000;
		if (shadow) paint(g, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
		return (int) x + paint(g, text, x, y, color) + (shadow ? 1 : 0);
	}

	private int paint(Graphics2D g, String text, float x, float y, int color) {
		g.setFont(AWT);
		g.setColor(new Color(color, true));
		float at = x;
		for (int i = 0; i < text.length(); i++) {
			g.drawString(String.valueOf(text.charAt(i)), at, y + 7);
			at += advance(text.charAt(i));
		}
		return (int) (at - x);
	}
}
