// Stand-in for the game's server entry (ServerData): a remote server's address, and whether it is on the LAN.
package net.minecraft;

public abstract class class_642 {
	public String field_3761;

	public abstract boolean method_2994();
}
