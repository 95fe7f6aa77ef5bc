/*
 * Server-to-client message that opens the tech block screen: the block position travels packed
 * into one long, followed by role and region as ints. The client handler shows GuiTehBlock with
 * those values on the client's main thread.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketOpenTechBlockGui implements IMessage {
    private BlockPos pos;
    /**
     * Role is sent as an int, not as the enum.
     */
    private int role;
    private int regionId;

    public PacketOpenTechBlockGui() {}

    public PacketOpenTechBlockGui(BlockPos pos, int role, int regionId) {
        this.pos = pos;
        this.role = role;
        this.regionId = regionId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Fields are read in the order toBytes writes them.
        this.pos = BlockPos.func_177969_a(buf.readLong());
        this.role = buf.readInt();
        this.regionId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Packs the three coordinates into one long, which fromBytes unpacks the same way.
        buf.writeLong(this.pos.func_177986_g());
        buf.writeInt(this.role);
        buf.writeInt(this.regionId);
    }

    // Bộ xử lý thực thi trên Phía Client: mở GUI của Tech Block.
    public static class Handler implements IMessageHandler<PacketOpenTechBlockGui, IMessage> {
        /**
         * Client-only, so this method and its client screen classes are not loaded on a dedicated
         * server.
         */
        @Override
        @SideOnly(Side.CLIENT)
        public IMessage onMessage(PacketOpenTechBlockGui message, MessageContext ctx) {
            // Bắt buộc phải chạy trên luồng chính của game Client (Main Thread)
            Minecraft.func_71410_x().func_152344_a(() -> {
                Minecraft.func_71410_x().func_147108_a(new GuiTehBlock(message.pos, message.role, message.regionId));
            });
            return null;
        }
    }
}
