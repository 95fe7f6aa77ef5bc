// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block.state;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public interface IBlockProperties {
    float func_185887_b(World worldIn, BlockPos pos);

    @Nullable
    AxisAlignedBB func_185890_d(IBlockAccess worldIn, BlockPos pos);

    AxisAlignedBB func_185900_c(IBlockAccess blockAccess, BlockPos pos);

    void func_185908_a(World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, @Nullable Entity entityIn, boolean isActualState);
}
