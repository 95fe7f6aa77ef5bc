// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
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

    /**
     * Fixed at the player's value; the game returns 0.85 of the entity's height.
     */
    public float func_70047_e() { return 1.62F; }

    /** The unit vector the entity looks along, from its yaw and pitch. */
    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored; the game blends in the previous rotation below 1.
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    @Override
    public World func_130014_f_() { return field_70170_p; }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return false; }
}
