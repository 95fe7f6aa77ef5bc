// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A;
    public boolean field_70128_L;
    protected UUID entityUniqueID = UUID.randomUUID();
    private boolean sneaking;

    public Entity(World worldIn) {
        this.field_70170_p = worldIn;
    }

    public UUID func_110124_au() { return entityUniqueID; }

    /** Moves the entity; the last tick's position is left where it was. */
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_70093_af() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public float getEyeHeight() { return 1.62F; }

    /** The first block whose box the look line from the eyes meets within the distance. */
    @Nullable
    public RayTraceResult func_174822_a(double blockReachDistance, float partialTicks) {
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        double lx = -Math.sin(yaw) * Math.cos(pitch), ly = -Math.sin(pitch), lz = Math.cos(yaw) * Math.cos(pitch);
        double ex = field_70165_t, ey = field_70163_u + getEyeHeight(), ez = field_70161_v;
        for (double d = 0; d <= blockReachDistance; d += 0.01D) {
            double x = ex + lx * d, y = ey + ly * d, z = ez + lz * d;
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState state = field_70170_p.func_180495_p(pos);
            if (field_70170_p.func_175623_d(pos)) continue;
            AxisAlignedBB box = state.func_185900_c(field_70170_p, pos).offset(pos);
            if (x >= box.minX && x <= box.maxX && y >= box.minY && y <= box.maxY && z >= box.minZ && z <= box.maxZ) {
                return new RayTraceResult(RayTraceResult.Type.BLOCK, pos);
            }
        }
        return new RayTraceResult(RayTraceResult.Type.MISS, null);
    }

    @Override
    public World func_130014_f_() { return field_70170_p; }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return false; }
}
