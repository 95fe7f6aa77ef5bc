// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider {
    TileEntity func_149915_a(World worldIn, int meta);
}
