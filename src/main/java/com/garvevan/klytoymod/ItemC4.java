/*
 * Turns the C4 block into an item. It reuses the block's registry name and always shows a fixed
 * display name instead of a translation.
 */
package com.garvevan.klytoymod;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemC4 extends ItemBlock {
    public ItemC4(Block block) {
        super(block);
        setRegistryName(block.getRegistryName());
        func_77655_b("c4_block"); // Локализация: item.c4_block.name
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return "Заряд C4";
    }
}
