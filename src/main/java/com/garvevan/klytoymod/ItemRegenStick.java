/*
 * Groups a player's selected blocks into one destructible group. The selections are kept in the
 * stack's NBT as a "Selections" list of X, Y, Z and Level, read by getSelections and written by
 * setSelections. On the server, sneak-use clears the list. A plain use gives every selection a new
 * group ID from ModWorldData, syncs all clients and empties the list.
 */
package com.garvevan.klytoymod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class ItemRegenStick extends Item {
    /**
     * Each entry is one selected position and its level. The level passes unchanged into the
     * destructible entry.
     */
    public static class SelectedBlock {
        public BlockPos pos;
        public int level;

        public SelectedBlock(BlockPos pos, int level) {
            this.pos = pos;
            this.level = level;
        }
    }

    public ItemRegenStick() {
        setRegistryName("regen_stick");
        func_77655_b("regen_stick");
        func_77625_d(1);
        func_77637_a(GarvevanMod.GARVEVAN_TAB);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return "Палка регенерации";
    }

    public static List<SelectedBlock> getSelections(ItemStack stack) {
        List<SelectedBlock> list = new ArrayList<>();
        // A stack without a tag or without the key gives an empty list. Type 10 asks for compound
        // entries.
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("Selections")) {
            NBTTagList tagList = stack.func_77978_p().func_150295_c("Selections", 10);
            for (int i = 0; i < tagList.func_74745_c(); i++) {
                NBTTagCompound tag = tagList.func_150305_b(i);
                // Missing keys read as 0, so a malformed entry becomes (0,0,0) with level 0 rather
                // than failing.
                BlockPos pos = new BlockPos(tag.func_74762_e("X"), tag.func_74762_e("Y"), tag.func_74762_e("Z"));
                int level = tag.func_74762_e("Level");
                list.add(new SelectedBlock(pos, level));
            }
        }
        return list;
    }

    /**
     * The stored list is replaced as a whole. An empty list writes an empty tag list rather than
     * removing the key.
     */
    public static void setSelections(ItemStack stack, List<SelectedBlock> list) {
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        NBTTagList tagList = new NBTTagList();
        for (SelectedBlock sb : list) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("X", sb.pos.func_177958_n());
            tag.func_74768_a("Y", sb.pos.func_177956_o());
            tag.func_74768_a("Z", sb.pos.func_177952_p());
            tag.func_74768_a("Level", sb.level);
            tagList.func_74742_a(tag);
        }
        stack.func_77978_p().func_74782_a("Selections", tagList);
    }

    @Override
    public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) {
        // Returning false stops a creative-mode left-click with the stick from breaking the block
        // it targets.
        return false;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        if (!worldIn.field_72995_K) {
            // Player Shift + RClick: Clear
            if (playerIn.func_70093_af()) {
                setSelections(stack, new ArrayList<>());
                playerIn.func_145747_a(new TextComponentTranslation("message.regen_stick.cleared"));
                return new ActionResult<>(EnumActionResult.SUCCESS, stack);
            }

            // RClick: Create Group
            List<SelectedBlock> selections = getSelections(stack);
            if (selections.isEmpty()) {
                playerIn.func_145747_a(new TextComponentTranslation("message.regen_stick.empty"));
                return new ActionResult<>(EnumActionResult.FAIL, stack);
            }

            ModWorldData data = ModWorldData.get(worldIn);
            // One new ID is drawn per use, and every selection in this batch shares it.
            int groupId = data.getNextGroupId();
            for (SelectedBlock sb : selections) {
                // The block state at that moment is stored with each entry.
                IBlockState state = worldIn.func_180495_p(sb.pos);
                data.addDestructible(worldIn, sb.pos, groupId, sb.level, state);
            }
            // Broadcast changes to all clients
            PacketSyncDestructibles.syncToAll(worldIn);

            playerIn.func_145747_a(new TextComponentTranslation("message.regen_stick.group_created", groupId, selections.size()));
            // The list is cleared only after a group is created. Using it again then reports
            // "empty" until new blocks are selected.
            setSelections(stack, new ArrayList<>());
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
