/*
 * Shared proxy: pre-initialization sets up networking and initialization registers the mod's event
 * handler on the Forge event bus.
 */
package com.garvevan.klytoymod.proxy;

import com.garvevan.klytoymod.ModEventHandler;
import com.garvevan.klytoymod.NetworkHandler;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {
    public void preInit(FMLPreInitializationEvent e) {
        NetworkHandler.init();
    }
    public void init(FMLInitializationEvent e) {
        MinecraftForge.EVENT_BUS.register(new ModEventHandler());
    }
    /**
     * Empty here, so only the client subclass gives this hook any behavior.
     */
    public void openTechBlockGui(BlockPos pos) {}
}
