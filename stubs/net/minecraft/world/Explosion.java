// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.world;

/** Only noted in the world's log: no block or entity is hurt here. */
public class Explosion {
}
