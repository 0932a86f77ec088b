// Stand-in for the game's hostile marker (Enemy).
package net.minecraft;

public interface class_1569 {
}
