// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Keeps the state of each model it is asked to render; draws nothing. */
public class BlockModelRenderer {
    public final List<IBlockState> rendered = new ArrayList<>();

    /**
     * Always true; the game reports whether anything was drawn.
     */
    public boolean func_178267_a(IBlockAccess worldIn, IBakedModel modelIn, IBlockState stateIn, BlockPos posIn, BufferBuilder buffer, boolean checkSides) {
        rendered.add(stateIn);
        return true;
    }
}
