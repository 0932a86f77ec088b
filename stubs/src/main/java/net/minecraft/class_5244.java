// Stand-in for the game's common texts (CommonComponents): the shared button labels.
package net.minecraft;

public class class_5244 {
	public static final class_2561 ON = class_2561.method_43471("options.on");
	public static final class_2561 OFF = class_2561.method_43471("options.off");
	public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
	public static final class_2561 field_24335 = class_2561.method_43471("gui.cancel");
}
