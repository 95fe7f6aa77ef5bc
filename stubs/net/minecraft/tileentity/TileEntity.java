// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    // Tile entity classes by the id they are saved under.
    private static final Map<Class<? extends TileEntity>, ResourceLocation> REGISTRY = new HashMap<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.ORIGIN;

    public static void register(ResourceLocation id, Class<? extends TileEntity> clazz) {
        REGISTRY.put(clazz, id);
    }

    @Nullable
    public static ResourceLocation getKey(Class<? extends TileEntity> clazz) { return REGISTRY.get(clazz); }

    public World func_145831_w() { return field_145850_b; }

    public void setWorld(World worldIn) { this.field_145850_b = worldIn; }

    public BlockPos func_174877_v() { return field_174879_c; }

    public void setPos(BlockPos posIn) { this.field_174879_c = posIn; }

    public void func_145839_a(NBTTagCompound compound) {
        this.field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        ResourceLocation id = REGISTRY.get(getClass());
        if (id == null) throw new IllegalStateException(getClass() + " is missing a mapping");
        compound.func_74778_a("id", id.toString());
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    /**
     * Goes through the overridable save, so subclass data is included; the game's update tag holds
     * only the id and position.
     */
    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }

    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() { return null; }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {}

    /** Nothing is saved to disk here. */
    public void func_70296_d() {}
}
