package com.garvevan.klytoymod;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

/**
 * C4 charge stuck to a face of a destructible block; FACING points away from the block it sits
 * on, and its tile entity remembers who placed it.
 */
public class BlockC4 extends BlockContainer {
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");

    public BlockC4() {
        super(Material.field_151590_u);
        setRegistryName("c4_block");
        func_149663_c("c4_block");
        func_149647_a(GarvevanMod.GARVEVAN_TAB);
        // FACING starts at UP. The tests place a charge on a north side and read NORTH back.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP));
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        // Every charge gets its own TileEntityC4 to hold its placer. The meta argument is not
        // read.
        return new TileEntityC4();
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Metadata is the facing index, so the charge keeps its side when saved.
        return state.func_177229_b(FACING).func_176745_a();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // This is the inverse of the metadata method above: meta is read back as the facing index.
        // If the two stop matching, a saved charge reloads on another side.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // FACING has to be registered here, or the state calls above cannot use it.
        return new BlockStateContainer(this, FACING);
    }
}
