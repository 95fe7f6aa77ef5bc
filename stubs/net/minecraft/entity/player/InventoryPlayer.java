// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Slots 0-8 are the hotbar, 9-35 the rest of the main inventory, 36-39 armour and 40 the off hand. */
public class InventoryPlayer implements IInventory {
    private final ItemStack[] slots = new ItemStack[41];
    public int currentItem;

    public InventoryPlayer() {
        func_174888_l();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < slots.length ? slots[index] : ItemStack.EMPTY;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index >= 0 && index < slots.length) slots[index] = stack;
    }

    @Override
    public void func_174888_l() { Arrays.fill(slots, ItemStack.EMPTY); }

    /**
     * No hotbar check; the game gives EMPTY outside slots 0-8.
     */
    public ItemStack getCurrentItem() { return slots[currentItem]; }
}
