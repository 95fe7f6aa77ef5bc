// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util.math;

public class RayTraceResult {
    /**
     * The game also has MISS and ENTITY; only BLOCK is here.
     */
    public enum Type { BLOCK }

    public Type field_72313_a;
    private final BlockPos blockPos;

    public RayTraceResult(Type type, BlockPos blockPos) {
        this.field_72313_a = type;
        this.blockPos = blockPos;
    }

    public BlockPos func_178782_a() { return blockPos; }
}
