package net.evrarex.scr.boss;

/**
 * Marca a los NPC de Roma.
 */
public interface RomeNpc {
}
