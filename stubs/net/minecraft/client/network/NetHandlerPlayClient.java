// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** The client's play connection: its tab list has one entry per player on the server. */
public class NetHandlerPlayClient {
    private final MinecraftServer server;

    public NetHandlerPlayClient(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Builds new entries from the server's players on every call.
     */
    public Collection<NetworkPlayerInfo> func_175106_d() {
        List<NetworkPlayerInfo> infos = new ArrayList<>();
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) infos.add(new NetworkPlayerInfo(player.getGameProfile()));
        return infos;
    }
}
