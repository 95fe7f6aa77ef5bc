// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
    ITextComponent func_150258_a(String text);

    ITextComponent func_150257_a(ITextComponent component);

    /** The text as a player reads it: translated, with its appended parts. */
    String getUnformattedText();
}
