// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.fml.common;

/** Which mod is being loaded, for registry names given without a domain. */
public class Loader {
    public static String activeModId = "minecraft";
}
