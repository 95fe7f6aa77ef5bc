// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();

    @Override
    public ITextComponent func_150258_a(String text) {
        return func_150257_a(new TextComponentString(text));
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        siblings.add(component);
        return this;
    }

    protected abstract String getOwnText();

    @Override
    public String getUnformattedText() {
        StringBuilder sb = new StringBuilder(getOwnText());
        for (ITextComponent sibling : siblings) sb.append(sibling.getUnformattedText());
        return sb.toString();
    }

    /**
     * Gives the plain text; the game's toString lists the style and siblings.
     */
    @Override
    public String toString() { return getUnformattedText(); }
}
