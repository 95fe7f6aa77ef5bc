/*
 * A glass block that takes its shape from another block state held in its
 * TileEntityDestructibleGlass. When that state is present, the selection box, the bounding box and
 * the collision boxes all come from it; otherwise each method falls back to the superclass result.
 * When the block is broken on the server while RoundManager reports an active round, its position
 * is marked destroyed in ModWorldData. The tile entity at that position is removed right after the
 * parent break handler runs.
 */
package com.garvevan.klytoymod;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Разрушаемое стекло: во время раунда фиксирует уничтожение в данных мода.
 */
public class BlockDestructibleGlass extends Block implements ITileEntityProvider {
    public BlockDestructibleGlass() {
        super(Material.field_151592_s);
        setRegistryName("destructible_glass");
        func_149663_c("destructible_glass");
        func_149711_c(0.3F);
        func_149672_a(SoundType.field_185853_f);
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        // ENTITYBLOCK_ANIMATED: без стандартной модели, рендер только через TESR.
        return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        // Each block gets a fresh TileEntityDestructibleGlass. Until that tile entity holds an
        // original state, the shape methods below return the superclass results.
        return new TileEntityDestructibleGlass();
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        // Breaks outside a round are not recorded. The destroyed flag is written before the parent
        // handler runs, while the tile entity still exists.
        if (!worldIn.field_72995_K && RoundManager.getInstance().isRoundActive()) {
            ModWorldData.get(worldIn).setDestructibleDestroyed(pos, true);
        }
        super.func_180663_b(worldIn, pos, state);
        // Удаляем тайл-энтити сразу.
        worldIn.func_175713_t(pos);
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Вернуть реальные размеры оригинального блока вместо дефолтных 1×1×1.
        TileEntity te = source.func_175625_s(pos);
        // The tile entity may be missing or of another type, and its original state may be null;
        // any of these cases drops through to the superclass box.
        if (te instanceof TileEntityDestructibleGlass) {
            IBlockState orig = ((TileEntityDestructibleGlass) te).getOriginalState();
            if (orig != null) {
                return orig.func_185900_c(source, pos);
            }
        }
        return super.func_185496_a(state, source, pos);
    }

    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos) {
        TileEntity te = worldIn.func_175625_s(pos);
        // This uses the same lookup as the selection box, but returns the original state's own
        // bounding box, which the @Nullable return allows to be null.
        if (te instanceof TileEntityDestructibleGlass) {
            IBlockState orig = ((TileEntityDestructibleGlass) te).getOriginalState();
            if (orig != null) {
                return orig.func_185890_d(worldIn, pos);
            }
        }
        return super.func_180646_a(blockState, worldIn, pos);
    }

    @Override
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos,
            AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes,
            @Nullable Entity entityIn, boolean isActualState) {
        // Коллизия — через оригинальное состояние.
        TileEntity te = worldIn.func_175625_s(pos);
        // When the original state is known, it appends its boxes to collidingBoxes and the method
        // returns early, so this block adds none of its own.
        if (te instanceof TileEntityDestructibleGlass) {
            IBlockState orig = ((TileEntityDestructibleGlass) te).getOriginalState();
            if (orig != null) {
                orig.func_185908_a(worldIn, pos, entityBox, collidingBoxes, entityIn, isActualState);
                return;
            }
        }
        super.func_185477_a(state, worldIn, pos, entityBox, collidingBoxes, entityIn, isActualState);
    }
}
