// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

/** The player's side of the local connection: packets sent are kept, not sent. */
public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    public NetHandlerPlayServer(EntityPlayerMP playerIn) {
        this.field_147369_b = playerIn;
        playerIn.field_71135_a = this;
    }

    public void func_147359_a(Packet<?> packetIn) {
        sentPackets.add(packetIn);
    }

    /**
     * Only moves the player here; the game also sends the new position to the client.
     */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.setPositionAndRotation(x, y, z, yaw, pitch);
    }
}
