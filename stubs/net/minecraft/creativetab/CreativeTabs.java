// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static final List<CreativeTabs> TABS = new ArrayList<>();

    private final String tabLabel;

    public CreativeTabs(String label) {
        this.tabLabel = label;
        TABS.add(this);
    }

    public String getTabLabel() { return tabLabel; }

    public abstract ItemStack func_78016_d();

    public String func_78024_c() { return "itemGroup." + tabLabel; }
}
