/*
 * Builds the mod's block and item instances once, when the class loads, and hands them to Forge
 * from static handlers that the class annotation subscribes to registry events. The block handler
 * also registers three tile entity classes. The sound handler creates the beep sound. The item
 * handler registers an item form for each block plus the standalone items. A client-only handler
 * binds inventory models at metadata 0. Other classes reach the same instances through the public
 * constants, for example C4_BLOCK when C4 is placed.
 */
package com.garvevan.klytoymod;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = GarvevanMod.MODID)
public class ModBlocks {
    
    /**
     * These are built at class load, before any registry event, and the same objects are both
     * registered and used by the rest of the mod.
     */
    public static final BlockTeh TEH_BLOCK = new BlockTeh();
    public static final BlockPlant PLANT_BLOCK = new BlockPlant();
    public static final BlockBomb BOMB_BLOCK = new BlockBomb();
    public static final BlockC4 C4_BLOCK = new BlockC4();
    public static final ItemDetonator DETONATOR = new ItemDetonator();
    public static final ItemRegenStick REGEN_STICK = new ItemRegenStick();
    public static final ItemRuleEditor RULE_EDITOR = new ItemRuleEditor();
    public static final BlockDestructibleGlass DESTRUCTIBLE_GLASS = new BlockDestructibleGlass();
    
    /**
     * Stays null until registerSounds runs, so code that reads it earlier gets null.
     */
    public static SoundEvent BEEP_SOUND;
    
    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().registerAll(
            TEH_BLOCK,
            PLANT_BLOCK,
            BOMB_BLOCK,
            C4_BLOCK,
            DESTRUCTIBLE_GLASS
        );
        
        // Each tile entity class is registered under a MODID-namespaced key, and saved tile
        // entities are matched by that key.
        net.minecraftforge.fml.common.registry.GameRegistry.registerTileEntity(
            TileEntityBomb.class, new net.minecraft.util.ResourceLocation(GarvevanMod.MODID, "tile_bomb")
        );
        net.minecraftforge.fml.common.registry.GameRegistry.registerTileEntity(
            TileEntityC4.class, new net.minecraft.util.ResourceLocation(GarvevanMod.MODID, "tile_c4")
        );
        net.minecraftforge.fml.common.registry.GameRegistry.registerTileEntity(
            TileEntityDestructibleGlass.class, new net.minecraft.util.ResourceLocation(GarvevanMod.MODID, "tile_destructible_glass")
        );
    }

    @SubscribeEvent
    public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        // The event id and registry name are both MODID:beep, so the mod's sound definitions need
        // a beep entry for it to play.
        BEEP_SOUND = new SoundEvent(new net.minecraft.util.ResourceLocation(GarvevanMod.MODID, "beep"))
                .setRegistryName(new net.minecraft.util.ResourceLocation(GarvevanMod.MODID, "beep"));
        event.getRegistry().register(BEEP_SOUND);
    }
    
    /**
     * An ItemBlock whose name is a fixed string, used for every block except C4.
     */
    public static class NamedItemBlock extends ItemBlock {
        private final String displayName;
        
        /**
         * Copies the block's registry name, so the block must already have one when this is built.
         */
        public NamedItemBlock(Block block, String displayName) {
            super(block);
            this.displayName = displayName;
            setRegistryName(block.getRegistryName());
        }
        
        /**
         * Returns the stored string for any stack, whatever its data.
         */
        @Override
        public String func_77653_i(ItemStack stack) {
            return displayName;
        }
    }
    
    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // C4 gets an ItemC4 instead, the class ModEventHandler looks for on right-click before
        // placing the block itself.
        event.getRegistry().registerAll(
            new NamedItemBlock(TEH_BLOCK, "Технический блок"),
            new NamedItemBlock(PLANT_BLOCK, "Плент"),
            new NamedItemBlock(BOMB_BLOCK, "Бомба"),
            new ItemC4(C4_BLOCK),
            new NamedItemBlock(DESTRUCTIBLE_GLASS, "Разрушаемое стекло"),
            DETONATOR,
            REGEN_STICK,
            RULE_EDITOR
        );
    }
    
    @SubscribeEvent
    @net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
    public static void registerModels(net.minecraftforge.client.event.ModelRegistryEvent event) {
        registerModel(TEH_BLOCK);
        registerModel(PLANT_BLOCK);
        registerModel(BOMB_BLOCK);
        registerModel(C4_BLOCK);
        registerModel(DESTRUCTIBLE_GLASS);
        registerItemModel(DETONATOR);
        registerItemModel(REGEN_STICK);
        registerItemModel(RULE_EDITOR);
    }

    @net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
    private static void registerModel(Block block) {
        // Binds the block's item form, registered in registerItems, to the block's registry name
        // with the inventory variant.
        net.minecraftforge.client.model.ModelLoader.setCustomModelResourceLocation(
            Item.func_150898_a(block),
            0,
            new net.minecraft.client.renderer.block.model.ModelResourceLocation(block.getRegistryName(), "inventory")
        );
    }

    @net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
    private static void registerItemModel(Item item) {
        net.minecraftforge.client.model.ModelLoader.setCustomModelResourceLocation(
            item,
            0,
            new net.minecraft.client.renderer.block.model.ModelResourceLocation(item.getRegistryName(), "inventory")
        );
    }
}
