// Stand-in for Fabric API's datagen output (FabricDataOutput): the pack output a datagen pack hands its providers.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;
import net.minecraft.class_7784;

public class FabricDataOutput extends class_7784 {
	public FabricDataOutput(Path outputFolder) { super(outputFolder); }
}
