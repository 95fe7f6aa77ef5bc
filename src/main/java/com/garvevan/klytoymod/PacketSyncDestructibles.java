/*
 * Carries a snapshot of block damage levels from the server to clients. syncToAll runs only on the
 * server side: it copies each destructible entry's level from the world save into a plain
 * position-to-level map and broadcasts it. toBytes writes the entry count, then one long position
 * and one int level per entry, and fromBytes reads them back in that same order. On the client,
 * Handler replaces the whole contents of the shared static CLIENT_DESTRUCTIBLES map with the
 * received map, so each packet overwrites the previous state rather than merging with it.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketSyncDestructibles implements IMessage {

    // Daftar statis di sisi Klien untuk menyimpan data kerusakan blok
    public static final Map<BlockPos, Integer> CLIENT_DESTRUCTIBLES = new HashMap<>();

    private Map<BlockPos, Integer> dataMap;

    // Wajib ada untuk Forge
    public PacketSyncDestructibles() {}

    public PacketSyncDestructibles(Map<BlockPos, Integer> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The count prefix decides how many position/level pairs follow. A count of zero gives an
        // empty map, which then empties the client map as well.
        int size = buf.readInt();
        this.dataMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            BlockPos pos = BlockPos.func_177969_a(buf.readLong());
            int level = buf.readInt();
            this.dataMap.put(pos, level);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.dataMap.size());
        for (Map.Entry<BlockPos, Integer> entry : this.dataMap.entrySet()) {
            buf.writeLong(entry.getKey().func_177986_g());
            buf.writeInt(entry.getValue());
        }
    }

    // Metode bantuan untuk mengirim ke semua klien
    public static void syncToAll(World world) {
        if (world.field_72995_K) return; // Pastikan hanya bisa dijalankan di server

        ModWorldData data = ModWorldData.get(world);
        Map<BlockPos, Integer> map = new HashMap<>();

        for (Map.Entry<BlockPos, ModWorldData.DestructibleBlockEntry> entry : data.getDestructibles().entrySet()) {
            map.put(entry.getKey(), entry.getValue().level);
        }

        NetworkHandler.INSTANCE.sendToAll(new PacketSyncDestructibles(map));
    }

    public static class Handler implements IMessageHandler<PacketSyncDestructibles, IMessage> {
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketSyncDestructibles message, MessageContext ctx) {
            // Jalankan penulisan data di main client thread
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Clearing first means blocks the server no longer tracks, such as restored ones,
                // lose their damage on the client instead of keeping a stale level.
                CLIENT_DESTRUCTIBLES.clear();
                CLIENT_DESTRUCTIBLES.putAll(message.dataMap);
            });
            return null;
        }
    }
}
