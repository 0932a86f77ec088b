// Stand-in for the game's overlay texture (OverlayTexture): packs the hurt-red and white-flash overlay coordinates.
package net.minecraft;

public class class_4608 {
	public static final int field_21444 = pack(0, 10);

	public static int pack(int u, int v) { return u | v << 16; }

	public static int overlayU(float whiteness) { return (int) (whiteness * 15.0F); }

	public static int overlayV(boolean hurt) { return hurt ? 3 : 10; }
}
