/*
 * Client-side proxy that adds a renderer for destructible glass tile entities to the shared setup
 * and turns the GUI hook into opening a screen for a block position.
 */
package com.garvevan.klytoymod.proxy;

import com.garvevan.klytoymod.GuiTehBlock;
import com.garvevan.klytoymod.RenderDestructibleGlass;
import com.garvevan.klytoymod.TileEntityDestructibleGlass;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy extends CommonProxy {
    @Override
    public void preInit(FMLPreInitializationEvent event) {
        // Calling the parent keeps network initialization running on the client as well.
        super.preInit(event);
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityDestructibleGlass.class, new RenderDestructibleGlass());
    }

    @Override
    public void openTechBlockGui(BlockPos pos) {
        Minecraft.func_71410_x().func_152344_a(() -> Minecraft.func_71410_x().func_147108_a(new GuiTehBlock(pos, 0, 1)));
    }
}
