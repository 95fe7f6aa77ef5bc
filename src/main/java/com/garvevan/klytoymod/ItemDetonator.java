/*
 * Acts as a server-side detonator. When used, it finds every C4 tile entity whose placer UUID
 * matches the user and plays a sound at the player. For each position that still holds C4, it
 * explodes without fire or terrain damage. It then removes every destructible block in the same
 * ModWorldData group as the block the C4 is attached to and marks each destroyed. Finally it
 * removes the C4 itself.
 */
package com.garvevan.klytoymod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDetonator extends Item {
    public ItemDetonator() {
        setRegistryName("detonator");
        func_77655_b("detonator");
        func_77625_d(1);
        func_77637_a(GarvevanMod.GARVEVAN_TAB);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return "Дистанционный детонатор";
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            ModWorldData data = ModWorldData.get(worldIn);
            List<BlockPos> c4ToExplode = new ArrayList<>();

            // Find all C4 blocks placed by this player
            for (TileEntity te : new ArrayList<>(worldIn.field_147482_g)) {
                if (te instanceof TileEntityC4) {
                    TileEntityC4 c4 = (TileEntityC4) te;
                    // The check calls equals on the player's UUID, so a C4 with a null placer
                    // never matches.
                    if (playerIn.func_110124_au().equals(c4.getPlacerUUID())) {
                        c4ToExplode.add(c4.func_174877_v());
                    }
                }
            }

            // FAIL comes back only on the server when the player owns no loaded C4. The client
            // side always returns SUCCESS.
            if (c4ToExplode.isEmpty()) {
                return new ActionResult<>(EnumActionResult.FAIL, playerIn.func_184586_b(handIn));
            }

            // Play Detonation sound
            worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v,
                    SoundEvents.field_187909_gi, SoundCategory.PLAYERS, 1.0F,
                    1.2F);

            for (BlockPos c4Pos : c4ToExplode) {
                IBlockState c4State = worldIn.func_180495_p(c4Pos);
                // The state is checked again because an earlier group removal in this same loop
                // may already have cleared this position.
                if (c4State.func_177230_c() == ModBlocks.C4_BLOCK) {
                    EnumFacing facing = c4State.func_177229_b(BlockC4.FACING);
                    // The opposite of FACING gives the supporting block. For example, C4 at
                    // (0,64,0) facing UP is attached to (0,63,0).
                    BlockPos attachedPos = c4Pos.func_177972_a(facing.func_176734_d()); // Block the C4 is attached to

                    // Explosion without fire or terrain damage
                    worldIn.func_72885_a(null, c4Pos.func_177958_n() + 0.5D, c4Pos.func_177956_o() + 0.5D,
                            c4Pos.func_177952_p() + 0.5D, 3.0F, false, false);

                    // Logic for explosion groups
                    ModWorldData.DestructibleBlockEntry entry = data.getDestructibles().get(attachedPos);
                    // Only the supporting block's entry decides the group. C4 on a block with no
                    // entry explodes but removes nothing else.
                    if (entry != null) {
                        int groupId = entry.groupId;
                        List<BlockPos> groupPositions = new ArrayList<>();

                        // Find all blocks in the same group
                        for (Map.Entry<BlockPos, ModWorldData.DestructibleBlockEntry> dEntry : data.getDestructibles().entrySet()) {
                            if (dEntry.getValue().groupId == groupId) {
                                groupPositions.add(dEntry.getKey());
                            }
                        }

                        for (BlockPos pos : groupPositions) {
                            ModWorldData.DestructibleBlockEntry dEntry = data.getDestructibles().get(pos);
                            // Only level-1 entries get the glass-break particles and sound. Blocks
                            // of other levels vanish silently.
                            if (dEntry != null && dEntry.level == 1) {
                                // Level 1: glass break particles and sound
                                worldIn.func_175718_b(2001, pos, Block.func_176210_f(Blocks.field_150359_w.func_176223_P()));
                                worldIn.func_184133_a(null, pos, SoundEvents.field_187561_bM, SoundCategory.BLOCKS, 1.0F, 1.0F);
                            }
                            // Remove from world
                            worldIn.func_175698_g(pos);
                            // Mark as destroyed
                            data.setDestructibleDestroyed(pos, true);
                        }
                    }
                    // The C4 block is removed last, after its group has been handled.
                    worldIn.func_175698_g(c4Pos);
                }
            }
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }
}
