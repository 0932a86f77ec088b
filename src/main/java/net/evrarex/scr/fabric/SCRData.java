package net.evrarex.scr.fabric;

import net.minecraft.class_2487;

/**
 * Fabric counterpart of Forge's persistent entity data: an NBT compound
 * kept on entities under {@link #KEY}.
 */
public interface SCRData {

	/**
	 * Same key name Forge uses for this data.
	 */
	String KEY = "ForgeData";

	class_2487 jcraft_scr$data();
}
