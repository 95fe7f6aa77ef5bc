/*
 * A block registered as plant_block that has no overridden behaviour; it is set up entirely in its
 * constructor.
 */
package com.garvevan.klytoymod;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockPlant extends Block {
    public BlockPlant() {
        super(Material.field_151573_f);
        setRegistryName("plant_block");
        func_149663_c("plant_block");
        func_149711_c(3.0F);
    }
}
