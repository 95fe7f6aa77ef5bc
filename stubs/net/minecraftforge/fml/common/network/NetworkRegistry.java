// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper();
        channels.put(name, channel);
        return channel;
    }

    public SimpleNetworkWrapper getChannel(String name) { return channels.get(name); }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    /**
     * On the server the handler's container becomes the player's open container, and the local
     * client, when it is that player, shows the handler's screen.
     */
    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = guiHandlers.get(mod);
        if (handler == null) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (player instanceof EntityPlayerMP) {
            Object container = handler.getServerGuiElement(id, player, world, x, y, z);
            if (container == null) return;
            // No window id is given and no listener is added. FML does both when it opens a
            // container.
            player.openContainer = (Container) container;
            if (mc.field_71439_g == null || mc.field_71439_g.serverPlayer != player) return;
            player = mc.field_71439_g;
            world = mc.field_71441_e;
        }
        Object screen = handler.getClientGuiElement(id, player, world, x, y, z);
        if (screen != null) mc.func_147108_a((GuiScreen) screen);
    }
}
