// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.gui;

/** Measures text as six pixels a character; draws nothing. */
public class FontRenderer {
    public int getStringWidth(String text) {
        return text == null ? 0 : text.replaceAll("§.", "").length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return x + getStringWidth(text);
    }
}
