// Stand-in for the game's local player (LocalPlayer): the client's own player, with its movement input.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.ClientLoaderHooks;

public class class_746 extends class_742 {
	public class_744 input = new class_744();

	public class_746(class_310 client, class_638 level, GameProfile profile) {
		super(level, profile);
	}

	@Override
	public void method_5773() {
		ClientLoaderHooks.movementInput(this, input);
		super.method_5773();
	}

	@Override
	public boolean method_7340() { return true; }

	public float method_3118() { return (float) ((getAttributeValue(class_5134.field_23719) / 0.1 + 1.0) / 2.0); }
}
