// Stand-in for the game's system chat packet (ClientboundSystemChatPacket): a message for a player's chat or action bar.
package net.minecraft;

public record class_7439(class_2561 comp_763, boolean comp_906) {
}
