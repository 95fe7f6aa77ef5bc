// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.math.BlockPos;

/**
 * Block changes reach the client by copying the state and tile data straight into the local client
 * world. The game sends them to watching players over the network.
 */
public class WorldServer extends World implements IThreadListener {
    private final MinecraftServer server;
    private WorldClient client;

    public WorldServer(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** The local client's world, which gets every block update sent from here. */
    public void setClient(WorldClient client) {
        this.client = client;
    }

    @Override
    public MinecraftServer func_73046_m() { return server; }

    @Override
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        if (client == null) return;
        client.func_180501_a(pos, func_180495_p(pos), 0);
        TileEntity te = func_175625_s(pos);
        TileEntity clientTe = client.func_175625_s(pos);
        SPacketUpdateTileEntity packet = te == null ? null : te.func_189518_D_();
        if (packet != null && clientTe != null) clientTe.onDataPacket(null, packet);
    }
}
