// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block;

/**
 * Carries no sounds, volume or pitch, unlike the game's sound types.
 */
public class SoundType {
    public static final SoundType field_185853_f = new SoundType();
}
