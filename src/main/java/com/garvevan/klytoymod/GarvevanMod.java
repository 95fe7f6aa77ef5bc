/*
 * Serves as the Forge entry point for the mod. It defines a shared creative tab and picks a client
 * or server proxy by side. During pre-init it keeps the mod logger and hands off to the proxy.
 * During init it hands off again, then registers a GUI handler that maps ID 2 to the class-editor
 * container and screen. Each server start registers seven commands.
 */
package com.garvevan.klytoymod;

import com.garvevan.klytoymod.proxy.CommonProxy;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

@Mod(modid = GarvevanMod.MODID, name = GarvevanMod.NAME, version = GarvevanMod.VERSION, guiFactory = "com.garvevan.klytoymod.client.ModGuiFactory", acceptedMinecraftVersions = "[1.12.2]")
public class GarvevanMod {
    public static final String MODID = "the_vast_sky";
    public static final String NAME = "The vast sky";
    public static final String VERSION = "0.0.1";

    /**
     * The shared tab uses a TEH_BLOCK stack as its icon. It returns NAME directly as its label
     * rather than a translation key.
     */
    public static final CreativeTabs GARVEVAN_TAB = new CreativeTabs("the_vast_sky_tab") {
        @Override
        @SideOnly(Side.CLIENT)
        public ItemStack func_78016_d() {
            return new ItemStack(ModBlocks.TEH_BLOCK);
        }

        @Override
        @SideOnly(Side.CLIENT)
        public String func_78024_c() {
            return NAME;
        }
    };

    @Mod.Instance(MODID)
    public static GarvevanMod instance;

    /**
     * Forge loads one of these two classes by name for the running side. Both strings must match
     * the real class paths, or loading fails.
     */
    @SidedProxy(clientSide = "com.garvevan.klytoymod.proxy.ClientProxy", serverSide = "com.garvevan.klytoymod.proxy.CommonProxy")
    public static CommonProxy proxy;

    public static Logger logger;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The logger stays null until this runs. It is set before proxy.preInit, so it is already
        // available during that phase.
        logger = event.getModLog();
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
        // The handler is registered against this mod instance. Any GUI opened with this mod and ID
        // 2 is resolved by it.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());
    }

    /**
     * Only ID 2 is known. The server builds a ContainerClassEditor and the client builds the
     * matching GuiClassEditor, both from the player and the x and y values; z is ignored. Any
     * other ID returns null, so no GUI opens. The two sides must keep the same ID.
     */
    public static class GuiHandler implements IGuiHandler {
        @Override
        public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
            if (ID == 2) {
                return new ContainerClassEditor(player, x, y);
            }
            return null;
        }

        @Override
        public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
            if (ID == 2) {
                return new GuiClassEditor(player, x, y);
            }
            return null;
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // These commands are registered again at every server start, including each time a world
        // is opened in single player.
        event.registerServerCommand(new CommandModTeam());
        event.registerServerCommand(new CommandRound());
        event.registerServerCommand(new CommandModClass());
        event.registerServerCommand(new CommandBombSpeed());
        event.registerServerCommand(new CommandModHelp());
        event.registerServerCommand(new CommandMRepair());
        event.registerServerCommand(new CommandRoundMode());
    }
}
