// Stand-in for Forge's physical side (Dist): the client or a dedicated server.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
