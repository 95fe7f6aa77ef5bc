// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slotIn) {
        slotIn.slotNumber = field_75151_b.size();
        field_75151_b.add(slotIn);
        return slotIn;
    }

    /** The client shares the inventory here, so there is nothing to send. */
    public void func_75142_b() {}

    public abstract boolean func_75145_c(EntityPlayer playerIn);
}
