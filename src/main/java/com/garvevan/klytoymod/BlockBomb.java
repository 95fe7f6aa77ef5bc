/*
 * A bomb block that carries its defuse state in a TileEntityBomb. A right-click on the server
 * looks up the player's active team through RoundManager. A KT player starts defusing the bomb at
 * that position, unless it is already defused; any other team gets a refusal message. The block
 * has a fixed box smaller than a full cube and renders as a regular model.
 */
package com.garvevan.klytoymod;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockBomb extends BlockContainer {
    public BlockBomb() {
        super(Material.field_151590_u);
        setRegistryName("bomb_block");
        func_149663_c("bomb_block");
        func_149647_a(GarvevanMod.GARVEVAN_TAB);
        func_149711_c(2.0F);
    }

    /**
     * The box spans x 0.125–0.875, y 0–0.25 and z 0.21875–0.78125, which makes it 12/16 wide, 4/16
     * tall and 9/16 deep; every state and position returns this same box.
     */
    protected static final AxisAlignedBB BOMB_AABB = new AxisAlignedBB(0.125, 0.0, 0.21875, 0.875, 0.25, 0.78125);
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return BOMB_AABB;
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityBomb();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
    // The team lookup and the defusing run only when field_72995_K is false, but the method
    // returns true in both cases.
    if (!worldIn.field_72995_K) {
        String team = RoundManager.getInstance().getPlayerActiveTeam(playerIn.func_110124_au(), worldIn);
        // The constant is compared first, so a null team counts as not KT and falls through to the
        // refusal message.
        if ("KT".equals(team)) {
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileEntityBomb) {
            TileEntityBomb bomb = (TileEntityBomb) te;
            // A defused bomb is left alone and sends no message; while a defuse is running, every
            // further click calls startDefusing again.
            if (!bomb.isDefused()) {
            bomb.startDefusing(playerIn);
            playerIn.func_145747_a(new TextComponentTranslation("message.bomb.defusing"));
            }
        }
        } else {
        playerIn.func_145747_a(new TextComponentTranslation("message.bomb.only_kt"));
        }
    }
    return true;
    }
}
