// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<EntityPlayerMP> func_181057_v() { return players; }

    /** To the console and to every player. */
    public void func_148539_a(ITextComponent component) {
        server.func_145747_a(component);
        for (EntityPlayerMP player : players) player.func_145747_a(component);
    }

    @Nullable
    public EntityPlayerMP func_177451_a(UUID playerUUID) {
        for (EntityPlayerMP player : players) {
            if (player.func_110124_au().equals(playerUUID)) return player;
        }
        return null;
    }

    @Nullable
    public EntityPlayerMP getPlayerByUsername(String name) {
        for (EntityPlayerMP player : players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}
