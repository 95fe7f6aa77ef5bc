// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.renderer;

/**
 * Both change no lighting state, unlike the game.
 */
public class RenderHelper {
    public static void func_74518_a() {}

    public static void func_74519_b() {}
}
