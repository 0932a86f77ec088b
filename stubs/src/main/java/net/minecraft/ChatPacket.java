// Stand-in for the game's system chat packet (ClientboundSystemChatPacket): a message for a player's chat or action bar.
package net.minecraft;

public record ChatPacket(class_2561 message, boolean overlay) {
}
