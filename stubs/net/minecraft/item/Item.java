// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    // The item registry by name, and the item registered for each block.
    private static final Map<ResourceLocation, Item> BY_NAME = new HashMap<>();
    private static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    protected int maxStackSize = 64;
    private String unlocalizedName;

    public static void registerItem(Item item) {
        BY_NAME.put(item.getRegistryName(), item);
        if (item instanceof ItemBlock) BLOCK_TO_ITEM.put(((ItemBlock) item).getBlock(), item);
    }

    /**
     * Looks the item up only by name, unlike the game, which also accepts a numeric item id here.
     */
    @Nullable
    public static Item getByNameOrId(String name) { return BY_NAME.get(new ResourceLocation(name)); }

    public static Item func_150898_a(Block blockIn) {
        Item item = BLOCK_TO_ITEM.get(blockIn);
        return item == null ? Items.AIR : item;
    }

    public Item func_77625_d(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    /**
     * The tab is ignored and not stored, unlike the game, which keeps it for the creative menu.
     */
    public Item func_77637_a(CreativeTabs tab) { return this; }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77653_i(ItemStack stack) {
        return I18n.translateToLocalFormatted("item." + unlocalizedName + ".name");
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        return new ActionResult<>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
    }

    public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) {
        return true;
    }

    @Override
    public String toString() { return "Item{" + getRegistryName() + "}"; }
}
