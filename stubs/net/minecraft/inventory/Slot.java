// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.inventory;

public class Slot {
    public Slot(IInventory inventoryIn, int index, int xPosition, int yPosition) {}
}
