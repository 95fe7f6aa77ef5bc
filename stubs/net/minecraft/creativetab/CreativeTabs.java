// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    /**
     * The label is ignored and no tab is added, unlike the game.
     */
    public CreativeTabs(String label) {}

    public abstract ItemStack func_78016_d();

    public abstract String func_78024_c();
}
