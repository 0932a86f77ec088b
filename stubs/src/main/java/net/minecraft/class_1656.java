// Stand-in for the game's player abilities (Abilities).
package net.minecraft;

public class class_1656 {
	public boolean field_7480;
	public boolean field_7479;
	public boolean field_7478;
	public boolean field_7477;
	public boolean field_7476 = true;

	public void method_7668(class_2487 tag) {
		class_2487 abilities = new class_2487();
		abilities.method_10556("invulnerable", field_7480);
		abilities.method_10556("flying", field_7479);
		abilities.method_10556("mayfly", field_7478);
		abilities.method_10556("instabuild", field_7477);
		abilities.method_10556("mayBuild", field_7476);
		tag.method_10566("abilities", abilities);
	}

	public void method_7670(class_2487 tag) {
		if (!tag.method_10573("abilities", 10)) return;
		class_2487 abilities = tag.method_10562("abilities");
		field_7480 = abilities.method_10577("invulnerable");
		field_7479 = abilities.method_10577("flying");
		field_7478 = abilities.method_10577("mayfly");
		field_7477 = abilities.method_10577("instabuild");
		field_7476 = abilities.method_10577("mayBuild");
	}
}
