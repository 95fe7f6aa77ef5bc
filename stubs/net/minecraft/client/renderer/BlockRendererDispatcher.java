// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {
    private final BlockModelRenderer blockModelRenderer = new BlockModelRenderer();

    public BlockModelRenderer func_175019_b() { return blockModelRenderer; }

    /**
     * A new empty model on each call.
     */
    public IBakedModel func_184389_a(IBlockState state) {
        return new IBakedModel() {};
    }
}
