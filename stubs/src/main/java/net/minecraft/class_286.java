// Stand-in for the game's buffer uploader (BufferUploader): draws a finished batch of textured quads into the client's frame.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;

public class class_286 {
	public static void method_43433(class_287.class_7433 buffer) {
		class_310 client = class_310.method_1551();
		class_1044 texture = class_1044.byId(RenderSystem.getShaderTexture(0));
		// Anything but position-texture quads under the position-texture shader is dropped; the
		// game uploads and draws any format.
		if (texture == null || buffer.format() != class_290.field_1585 || RenderSystem.getShader() != class_757.method_34542()) return;
		List<float[]> v = buffer.vertices();
		class_332 graphics = new class_332(client, client.frame());
		for (int i = 0; i + 3 < v.size(); i += 4) {
			float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE, u0 = 1, v0 = 1, u1 = 0, v1 = 0;
			for (float[] p : v.subList(i, i + 4)) {
				x0 = Math.min(x0, p[0]);
				y0 = Math.min(y0, p[1]);
				x1 = Math.max(x1, p[0]);
				y1 = Math.max(y1, p[1]);
				u0 = Math.min(u0, p[7]);
				v0 = Math.min(v0, p[8]);
				u1 = Math.max(u1, p[7]);
				v1 = Math.max(v1, p[8]);
			}
			graphics.blit(texture.image(), x0, y0, x1, y1, u0, v0, u1, v1);
		}
	}
}
