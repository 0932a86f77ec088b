// Stand-in for the game's atlas sprite (TextureAtlasSprite): a named texture a particle or model draws.
package net.minecraft;

public record class_1058(class_2960 name) {}
