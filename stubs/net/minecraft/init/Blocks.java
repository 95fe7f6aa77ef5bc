// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** The game's own blocks the mod names, registered before any other. */
public class Blocks {
    public static final Block field_150350_a = register("air", new Block(Material.AIR) {
        @Override
        public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos) { return null; }
    });
    public static final Block field_150359_w = register("glass", new Block(Material.field_151592_s) {
        {
            func_149711_c(0.3F);
        }
    });
    public static final Block STONE = register("stone", new Block(Material.ROCK) {
        {
            func_149711_c(1.5F);
        }
    });

    private static Block register(String name, Block block) {
        block.setRegistryName(new net.minecraft.util.ResourceLocation("minecraft", name));
        Block.registerBlock(block);
        return block;
    }
}
