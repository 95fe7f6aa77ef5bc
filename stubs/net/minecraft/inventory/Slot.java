// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory inventory;
    private final int slotIndex;
    public int slotNumber;
    public final int xPos;
    public final int yPos;

    public Slot(IInventory inventoryIn, int index, int xPosition, int yPosition) {
        this.inventory = inventoryIn;
        this.slotIndex = index;
        this.xPos = xPosition;
        this.yPos = yPosition;
    }

    public int getSlotIndex() { return slotIndex; }

    public ItemStack getStack() { return inventory.func_70301_a(slotIndex); }

    public void putStack(ItemStack stack) { inventory.func_70299_a(slotIndex, stack); }
}
