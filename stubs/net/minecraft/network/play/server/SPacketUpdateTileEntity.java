// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet<Object> {
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos blockPosIn, int tileEntityTypeIn, NBTTagCompound compoundIn) {
        // Position and type are dropped; only the tag is kept, unlike the game's packet.
        this.nbt = compoundIn;
    }

    public NBTTagCompound func_148857_g() { return nbt; }
}
