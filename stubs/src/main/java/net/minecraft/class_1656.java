// Stand-in for the game's player abilities (Abilities).
package net.minecraft;

public class class_1656 {
	public boolean invulnerable;
	public boolean field_7479;
	public boolean mayfly;
	public boolean field_7477;
	public boolean mayBuild = true;

	public void save(class_2487 tag) {
		class_2487 abilities = new class_2487();
		abilities.method_10556("invulnerable", invulnerable);
		abilities.method_10556("flying", field_7479);
		abilities.method_10556("mayfly", mayfly);
		abilities.method_10556("instabuild", field_7477);
		abilities.method_10556("mayBuild", mayBuild);
		tag.method_10566("abilities", abilities);
	}

	public void load(class_2487 tag) {
		if (!tag.method_10573("abilities", 10)) return;
		class_2487 abilities = tag.method_10562("abilities");
		invulnerable = abilities.method_10577("invulnerable");
		field_7479 = abilities.method_10577("flying");
		mayfly = abilities.method_10577("mayfly");
		field_7477 = abilities.method_10577("instabuild");
		// A missing mayBuild key reads as false here, while the game keeps the current value.
		mayBuild = abilities.method_10577("mayBuild");
	}
}
