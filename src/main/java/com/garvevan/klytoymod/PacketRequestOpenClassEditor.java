/*
 * Client-to-server request to open GUI 2 for a team and class index. The handler queues openGui on
 * the server thread, passing teamId and classId as its x and y arguments, as the save action in
 * PacketClassAction does.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketRequestOpenClassEditor implements IMessage {
    private int teamId;
    private int classId;

    public PacketRequestOpenClassEditor() {}

    public PacketRequestOpenClassEditor(int teamId, int classId) {
        this.teamId = teamId;
        this.classId = classId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Fields are read in the order toBytes writes them.
        this.teamId = buf.readInt();
        this.classId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.teamId);
        buf.writeInt(this.classId);
    }

    public static class Handler implements IMessageHandler<PacketRequestOpenClassEditor, IMessage> {
        @Override
        public IMessage onMessage(PacketRequestOpenClassEditor message, MessageContext ctx) {
            // The player comes from the server-side connection, not from the message.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                player.openGui(GarvevanMod.instance, 2, player.field_70170_p, message.teamId, message.classId, 0);
            });
            return null;
        }
    }
}
