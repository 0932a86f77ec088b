// Stand-in for the game's server entry (ServerData): a remote server's address, and whether it is on the LAN.
package net.minecraft;

public class class_642 {
	public String field_3761;
	private final boolean lan;

	public class_642(String ip, boolean lan) {
		this.field_3761 = ip;
		this.lan = lan;
	}

	public boolean method_2994() { return lan; }
}
