// Stand-in for the game's custom payload packet to a client (ClientboundCustomPayloadPacket): a channel id and its bytes.
package net.minecraft;

public record PayloadPacket(class_2960 id, class_2540 data) {}
