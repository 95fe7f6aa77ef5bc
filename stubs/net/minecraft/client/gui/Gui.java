// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.gui;

/** Drawing calls that draw nothing here. */
public class Gui {
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {}

    public void func_73731_b(FontRenderer fontRendererIn, String text, int x, int y, int color) {}

    public void func_73732_a(FontRenderer fontRendererIn, String text, int x, int y, int color) {}

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {}
}
