/*
 * Lets a client ask the server to set two world-wide switches, the class system and free-for-all,
 * which travel as two booleans in a fixed order. The handler drops requests from players who fail
 * the level-2 permission check. Otherwise it queues the write into the world save on the server
 * thread, so both flags change together there.
 */
package com.garvevan.klytoymod;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUpdateModConfig implements IMessage {

    private boolean classSystemEnabled;
    private boolean ffaEnabled;

    public PacketUpdateModConfig() {}

    public PacketUpdateModConfig(boolean classSystemEnabled, boolean ffaEnabled) {
        this.classSystemEnabled = classSystemEnabled;
        this.ffaEnabled = ffaEnabled;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.classSystemEnabled = buf.readBoolean();
        this.ffaEnabled = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.classSystemEnabled);
        buf.writeBoolean(this.ffaEnabled);
    }

    public static class Handler implements IMessageHandler<PacketUpdateModConfig, IMessage> {
        @Override
        public IMessage onMessage(PacketUpdateModConfig message, MessageContext ctx) {
            // The world-wide switches are changed by operators only.
            if (!ctx.getServerHandler().field_147369_b.func_70003_b(2, "")) {
                return null;
            }
            // The save is changed on the server thread, not on the network thread that delivers
            // the message.
            ctx.getServerHandler().field_147369_b.func_71121_q().func_152344_a(() -> {
                ModWorldData data = ModWorldData.get(ctx.getServerHandler().field_147369_b.field_70170_p);
                data.setClassSystemEnabled(message.classSystemEnabled);
                data.setFfaEnabled(message.ffaEnabled);
            });
            return null;
        }
    }
}
