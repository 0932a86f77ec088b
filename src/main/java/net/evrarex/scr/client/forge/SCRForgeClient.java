package net.evrarex.scr.client.forge;

/**
 * Forge client front, started by {@code SCRForge} on the client only.
 */
public final class SCRForgeClient {

    private SCRForgeClient() {
    }

    public static void init() {
    }
}
