package com.garvevan.klytoymod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

/**
 * Kit editor container: it holds the player's own inventory, so the player arranges slots 9-35
 * before the kit is saved; the team and class only name the kit on the screen.
 */
public class ContainerClassEditor extends Container {
    /**
     * teamId and classId are not read here.
     */
    public ContainerClassEditor(EntityPlayer player, int teamId, int classId) {
        // Slots 9-35 in three rows under the "Ваш инвентарь" label at y 74, then the hotbar.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The index runs 9 to 35. For example, row 2, column 8 gives slot 35, drawn at x
                // 152, y 120.
                this.func_75146_a(new Slot(player.field_71071_by, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // Slots 0-8 form the hotbar, in one row at y 142 with the same 18-pixel spacing.
        for (int col = 0; col < 9; ++col) {
            this.func_75146_a(new Slot(player.field_71071_by, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // Any player may keep the editor open, with no distance or state condition.
        return true;
    }
}
