// Stand-in for the game's creative tab (CreativeModeTab) and its entries output.
package net.minecraft;

public class class_1761 {
	public interface class_7704 {
		void method_45421(class_1935 item);
	}
}
